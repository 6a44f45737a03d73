/*
 * Row of buttons, laid out left to right, mirroring the keys the controller accepts. Clicking a
 * button sends PdvControl the same key code as pressing the key.
 */
package Sistema.View;

import Sistema.Control.PdvControl;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.*;

public class PainelMenu extends JPanel {

    public PainelMenu() {
        super(new FlowLayout(FlowLayout.LEFT));
    }

    public void iniciaMenu() {
        // Removing components alone leaves the old buttons drawn, so revalidate and repaint
        // follow.
        removeAll();
        revalidate();
        repaint();
    }

    public void habilitaESC(String texto) {
        adiciona("ESC " + texto, KeyEvent.VK_ESCAPE);
    }

    public void habilitaOpcao(int numero, String texto) {
        // F-key codes are contiguous, so numero 3 gives VK_F1 + 2, which is VK_F3.
        adiciona("F" + numero + " " + texto, KeyEvent.VK_F1 + numero - 1);
    }

    private void adiciona(String texto, int tecla) {
        JButton botao = new JButton(texto);
        botao.addActionListener(e -> PdvControl.getPdvControl().trataTecla(tecla));
        add(botao);
        revalidate();
    }
}
