/*
 * Idle-screen label: centered, bold, 36-point, derived from the label's default font.
 */
package Sistema.View;

import java.awt.Font;

import javax.swing.*;

public class PainelStandBy extends JLabel {

    public PainelStandBy() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setFont(getFont().deriveFont(Font.BOLD, 36f));
    }

    public void escreveMensagem(String mensagem) {
        setText(mensagem);
    }
}
