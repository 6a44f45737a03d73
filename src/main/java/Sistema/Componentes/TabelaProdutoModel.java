/*
 * Table model with Código and Descrição columns that keeps a parallel list of the ProdutoPdv
 * objects behind its rows.
 */
package Sistema.Componentes;

import Sistema.Control.PdvControl;
import Sistema.Model.ProdutoPdv;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.util.*;

import javax.swing.table.DefaultTableModel;

public class TabelaProdutoModel extends DefaultTableModel {

    private final List<ProdutoPdv> produtos = new ArrayList<>();

    public TabelaProdutoModel() {
        super(new String[]{"Código", "Descrição"}, 0);
    }

    public void adicionaProduto(String codigo) throws UnicoMensagemUsuarioException {
        ProdutoPdv produto = ProdutoPdv.getProduto(codigo, PdvControl.getPdvControl());
        // A failed lookup throws before anything is added, so the list and the rows stay the same
        // length. Duplicate codes are accepted.
        if (produto == null) {
            throw new UnicoMensagemUsuarioException("PDV120", "Produto não cadastrado: " + codigo);
        }
        produtos.add(produto);
        addRow(new Object[]{produto.getCodigo(), produto.getDescricao()});
    }

    public boolean isEmpty() {
        return produtos.isEmpty();
    }

    /**
     * Returns the live list itself, so changes made through it do not show up in the table rows.
     */
    public List<ProdutoPdv> getProdutos() {
        return produtos;
    }
}
