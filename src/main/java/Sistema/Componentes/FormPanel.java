package Sistema.Componentes;

import java.awt.GridLayout;

import javax.swing.*;

public class FormPanel extends JPanel {

    public FormPanel(String titulo) {
        super(new GridLayout(0, 2, 8, 8));
        setBorder(BorderFactory.createTitledBorder(titulo));
    }

    protected void adiciona(String rotulo, JComponent campo) {
        add(new JLabel(rotulo));
        add(campo);
    }
}
