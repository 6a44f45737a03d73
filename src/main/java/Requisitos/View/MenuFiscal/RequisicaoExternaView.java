package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;

public class RequisicaoExternaView extends FormPanel {

    private final TextData txtPeriodoInicial = new TextData();
    private final TextData txtPeriodoFinal = new TextData();

    public RequisicaoExternaView() {
        super("Requisições externas");
        adiciona("Data inicial", txtPeriodoInicial);
        adiciona("Data final", txtPeriodoFinal);
    }

    public TextData getTxtPeriodoInicial() {
        return txtPeriodoInicial;
    }

    public TextData getTxtPeriodoFinal() {
        return txtPeriodoFinal;
    }
}
