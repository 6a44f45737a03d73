/*
 * Asks for a file name. The title reads Arq. MFD when isMFD is true and Arq. MF otherwise.
 */
package Requisitos.View.MenuFiscal;

import Sistema.Componentes.FormPanel;

import javax.swing.JTextField;

public class MFMFDBinarioView extends FormPanel {

    private final JTextField textArquivo = adiciona("Arquivo", new JTextField());

    public MFMFDBinarioView(boolean isMFD) {
        super(isMFD ? "Arq. MFD" : "Arq. MF");
    }

    public JTextField getTextArquivo() {
        return textArquivo;
    }
}
