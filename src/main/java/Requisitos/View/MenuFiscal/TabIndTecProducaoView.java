package Requisitos.View.MenuFiscal;

import Sistema.Componentes.FormPanel;

import javax.swing.JTextField;

public class TabIndTecProducaoView extends FormPanel {

    private final JTextField textArquivo = new JTextField("indicetecnicoproducao.txt");

    public TabIndTecProducaoView() {
        super("Tab. Índice Técnico de Produção");
        adiciona("Arquivo", textArquivo);
    }

    public JTextField getTextArquivo() {
        return textArquivo;
    }
}
