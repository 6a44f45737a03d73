/*
 * Pairs a payment with its finalizador. fechaCupom sends the finalizador name and the payment
 * total to the printer, and GravarOperacao stores the finalizador code with the payment.
 */
package Sistema.Model;

import br.intelidata.commons.domain.pojo.Pagamento;

public class DetalhePagamento {

    private FinalizadorPdv finalizador;
    private Pagamento pagamento;

    public FinalizadorPdv getFinalizador() {
        return finalizador;
    }

    public void setFinalizador(FinalizadorPdv finalizador) {
        this.finalizador = finalizador;
    }

    public Pagamento getPagamento() {
        return pagamento;
    }

    public void setPagamento(Pagamento pagamento) {
        this.pagamento = pagamento;
    }
}
