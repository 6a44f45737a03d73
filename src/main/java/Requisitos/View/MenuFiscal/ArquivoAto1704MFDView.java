/*
 * Form for choosing the range of the Ato COTEPE 17/04 MFD file, either by date or by COO. The
 * combo has no listener, so both pairs of range fields stay enabled. Whoever reads the form must
 * use getComboSelecao to decide which pair counts.
 */
package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;

import javax.swing.JComboBox;

public class ArquivoAto1704MFDView extends FormPanel {

    /**
     * Index 0 is Data and index 1 is COO.
     */
    private final JComboBox<String> comboSelecao = adiciona("Seleção", new JComboBox<>(new String[]{"Data", "COO"}));
    private final TextData textDataInicial = adiciona("Data inicial", new TextData());
    private final TextData textDataFinal = adiciona("Data final", new TextData());
    private final TextNumero textCooInicial = adiciona("COO inicial", new TextNumero());
    private final TextNumero textCooFinal = adiciona("COO final", new TextNumero());

    public ArquivoAto1704MFDView() {
        super("Arq. Ato COTEPE 17/04");
    }

    public JComboBox<String> getComboSelecao() {
        return comboSelecao;
    }

    public TextData getTextDataInicial() {
        return textDataInicial;
    }

    public TextData getTextDataFinal() {
        return textDataFinal;
    }

    public TextNumero getTextCooInicial() {
        return textCooInicial;
    }

    public TextNumero getTextCooFinal() {
        return textCooFinal;
    }
}
