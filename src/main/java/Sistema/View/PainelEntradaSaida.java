/*
 * Label for the prompt or message line; habilitaMensagem replaces its whole text.
 */
package Sistema.View;

import javax.swing.JLabel;

public class PainelEntradaSaida extends JLabel {

    public void habilitaMensagem(String mensagem) {
        setText(mensagem);
    }
}
