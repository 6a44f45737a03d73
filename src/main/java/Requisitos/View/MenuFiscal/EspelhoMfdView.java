/*
 * Same layout as the Ato COTEPE form: a Data or COO selector followed by date and COO range
 * fields. Nothing ties the selector to the fields, so all four stay editable.
 */
package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;

import javax.swing.JComboBox;

public class EspelhoMfdView extends FormPanel {

    private final JComboBox<String> cmbSelecao = adiciona("Seleção", new JComboBox<>(new String[]{"Data", "COO"}));
    private final TextData textDataInicial = adiciona("Data inicial", new TextData());
    private final TextData textDataFinal = adiciona("Data final", new TextData());
    /**
     * TextNumero reads blank or invalid text as 0, so an empty COO bound arrives as 0. The date
     * fields give null in that case instead.
     */
    private final TextNumero textCOOInicial = adiciona("COO inicial", new TextNumero());
    private final TextNumero textCOOFinal = adiciona("COO final", new TextNumero());

    public EspelhoMfdView() {
        super("Espelho MFD");
    }

    public JComboBox<String> getCmbSelecao() {
        return cmbSelecao;
    }

    public TextData getTextDataInicial() {
        return textDataInicial;
    }

    public TextData getTextDataFinal() {
        return textDataFinal;
    }

    public TextNumero getTextCOOInicial() {
        return textCOOInicial;
    }

    public TextNumero getTextCOOFinal() {
        return textCOOFinal;
    }
}
