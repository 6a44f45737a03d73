package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;

import javax.swing.JComboBox;

public class EspelhoMfdView extends FormPanel {

    private final JComboBox<String> cmbSelecao = new JComboBox<>(new String[]{"Data", "COO"});
    private final TextData textDataInicial = new TextData();
    private final TextData textDataFinal = new TextData();
    private final TextNumero textCOOInicial = new TextNumero();
    private final TextNumero textCOOFinal = new TextNumero();

    public EspelhoMfdView() {
        super("Espelho MFD");
        adiciona("Seleção", cmbSelecao);
        adiciona("Data inicial", textDataInicial);
        adiciona("Data final", textDataFinal);
        adiciona("COO inicial", textCOOInicial);
        adiciona("COO final", textCOOFinal);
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
