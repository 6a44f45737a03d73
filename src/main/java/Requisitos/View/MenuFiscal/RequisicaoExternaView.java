/*
 * Date-range form for requisições externas. Each TextData returns null when its text is blank or
 * not in dd/MM/yyyy form, so either end of the range can arrive as null.
 */
package Requisitos.View.MenuFiscal;

import Sistema.Componentes.*;

public class RequisicaoExternaView extends FormPanel {

    private final TextData txtPeriodoInicial = adiciona("Data inicial", new TextData());
    private final TextData txtPeriodoFinal = adiciona("Data final", new TextData());

    public RequisicaoExternaView() {
        super("Requisições externas");
    }

    public TextData getTxtPeriodoInicial() {
        return txtPeriodoInicial;
    }

    public TextData getTxtPeriodoFinal() {
        return txtPeriodoFinal;
    }
}
