/*
 * Base form: a titled panel in a two-column grid with zero fixed rows. Each adiciona call adds a
 * label cell and a field cell, which makes one new row. adiciona returns the field so subclasses
 * can create fields inline.
 */
package Sistema.Componentes;

import java.awt.GridLayout;

import javax.swing.*;

public class FormPanel extends JPanel {

    public FormPanel(String titulo) {
        super(new GridLayout(0, 2, 8, 8));
        setBorder(BorderFactory.createTitledBorder(titulo));
    }

    protected <C extends JComponent> C adiciona(String rotulo, C campo) {
        add(new JLabel(rotulo));
        add(campo);
        return campo;
    }
}
