/*
 * Numeric text field whose getValor gives 0 for blank, non-numeric or out-of-range text, never
 * null. For example, "12 " gives 12 and "abc" gives 0.
 */
package Sistema.Componentes;

import javax.swing.JTextField;

public class TextNumero extends JTextField {

    public Long getValor() {
        try {
            return Long.valueOf(getText().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
