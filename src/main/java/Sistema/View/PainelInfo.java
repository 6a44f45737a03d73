/*
 * Label whose text setaMensagem replaces outright with the given message.
 */
package Sistema.View;

import javax.swing.JLabel;

public class PainelInfo extends JLabel {

    public void setaMensagem(String mensagem) {
        setText(mensagem);
    }
}
