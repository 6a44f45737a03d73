package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;
import Sistema.Control.PdvControl;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import javax.swing.*;

public class PafEcfRegistrosView extends FormPanel {

    private final TextData textDataInicial = adiciona("Data inicial", new TextData());
    private final TextData textDataFinal = adiciona("Data final", new TextData());
    private final JComboBox<String> comboLayout = adiciona("Layout", new JComboBox<>(new String[]{"Estoque total", "Estoque parcial"}));
    private final JTextField textProduto = adiciona("Código do produto", new JTextField());
    private final TabelaProdutoModel tableModel = new TabelaProdutoModel();

    public PafEcfRegistrosView(String titulo) {
        super(titulo);
        JButton botaoAdicionar = new JButton("Adicionar produto");
        botaoAdicionar.addActionListener(e -> adicionaProduto());
        adiciona("Produtos", new JScrollPane(new JTable(tableModel)));
    }

    private void adicionaProduto() {
        try {
            tableModel.adicionaProduto(textProduto.getText().trim());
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
