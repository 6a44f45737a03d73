/*
 * Date text field read through getValor. Blank text and text that fails dd/MM/yyyy parsing both
 * yield null, never an exception.
 */
package Sistema.Componentes;

import java.time.LocalDate;
import java.time.format.*;

import javax.swing.JTextField;

public class TextData extends JTextField {

    public static final DateTimeFormatter FORMATO = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public LocalDate getValor() {
        try {
            return getText().isBlank() ? null : LocalDate.parse(getText().trim(), FORMATO);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
