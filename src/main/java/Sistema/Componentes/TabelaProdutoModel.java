package Sistema.Componentes;

import Sistema.Control.PdvControl;
import Sistema.Model.ProdutoPdv;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TabelaProdutoModel extends AbstractTableModel {

    private final List<ProdutoPdv> produtos = new ArrayList<>();

    public void adicionaProduto(String codigo) throws UnicoMensagemUsuarioException {
        ProdutoPdv produto = ProdutoPdv.getProduto(codigo, PdvControl.getPdvControl());
        if (produto == null) {
            throw new UnicoMensagemUsuarioException("PDV120", "Produto não cadastrado: " + codigo);
        }
        produtos.add(produto);
        fireTableRowsInserted(produtos.size() - 1, produtos.size() - 1);
    }

    public boolean isEmpty() {
        return produtos.isEmpty();
    }

    public List<ProdutoPdv> getProdutos() {
        return produtos;
    }

    @Override
    public int getRowCount() {
        return produtos.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int coluna) {
        return coluna == 0 ? "Código" : "Descrição";
    }

    @Override
    public Object getValueAt(int linha, int coluna) {
        return coluna == 0 ? produtos.get(linha).getCodigo() : produtos.get(linha).getDescricao();
    }
}
