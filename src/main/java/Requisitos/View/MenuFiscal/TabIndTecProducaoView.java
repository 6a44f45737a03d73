/*
 * Holds one file-name field, filled in with indicetecnicoproducao.txt so the form can be confirmed
 * without typing a name.
 */
package Requisitos.View.MenuFiscal;

import Sistema.Componentes.FormPanel;

import javax.swing.JTextField;

public class TabIndTecProducaoView extends FormPanel {

    private final JTextField textArquivo = adiciona("Arquivo", new JTextField("indicetecnicoproducao.txt"));

    public TabIndTecProducaoView() {
        super("Tab. Índice Técnico de Produção");
    }

    public JTextField getTextArquivo() {
        return textArquivo;
    }
}
