/*
 * Collects a date range, a stock layout and a list of products for PAF registros. Typed product
 * codes are looked up and appended to a TabelaProdutoModel shown in a small table.
 */
package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;
import Sistema.Control.PdvControl;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.awt.Dimension;

import javax.swing.*;

public class PafEcfRegistrosView extends FormPanel {

    private final TextData textDataInicial = adiciona("Data inicial", new TextData());
    private final TextData textDataFinal = adiciona("Data final", new TextData());
    private final JComboBox<String> comboLayout = adiciona("Layout", new JComboBox<>(new String[]{"Estoque total", "Estoque parcial"}));
    private final JTextField textProduto = adiciona("Código do produto", new JTextField());
    private final TabelaProdutoModel tableModel = new TabelaProdutoModel();

    public PafEcfRegistrosView(String titulo) {
        super(titulo);
        // Added in the constructor body, which runs after the field initializers, so the button
        // and table rows come below the field rows. The blank label leaves the left cell empty.
        adiciona("", new JButton("Adicionar produto")).addActionListener(e -> adicionaProduto());
        // GridLayout sizes every cell itself, so the width given here has no effect.
        adiciona("Produtos", new JScrollPane(new JTable(tableModel))).setPreferredSize(new Dimension(0, 60));
    }

    private void adicionaProduto() {
        try {
            tableModel.adicionaProduto(textProduto.getText().trim());
            // The field is cleared only after a successful add. A failed lookup jumps to the catch
            // and keeps the typed code in the field, and the same code can be added more than
            // once.
            textProduto.setText("");
        } catch (UnicoMensagemUsuarioException e) {
            PdvControl.getPdvControl().exibeMensagem(e.getCodigo(), e.getMessage());
        }
    }

    public TextData getTextDataInicial() {
        return textDataInicial;
    }

    public TextData getTextDataFinal() {
        return textDataFinal;
    }

    public JComboBox<String> getComboLayout() {
        return comboLayout;
    }

    public TabelaProdutoModel getTableModel() {
        return tableModel;
    }
}
