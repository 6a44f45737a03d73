package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;

import javax.swing.JComboBox;

public class ArquivoAto1704MFDView extends FormPanel {

    private final JComboBox<String> comboSelecao = new JComboBox<>(new String[]{"Data", "COO"});
    private final TextData textDataInicial = new TextData();
    private final TextData textDataFinal = new TextData();
    private final TextNumero textCooInicial = new TextNumero();
    private final TextNumero textCooFinal = new TextNumero();

    public ArquivoAto1704MFDView() {
        super("Arq. Ato COTEPE 17/04");
        adiciona("Seleção", comboSelecao);
        adiciona("Data inicial", textDataInicial);
        adiciona("Data final", textDataFinal);
        adiciona("COO inicial", textCooInicial);
        adiciona("COO final", textCooFinal);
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
