/*
 * Sums the promotion discount of every non-cancelled item in the current sale and stores it as the
 * promotions discount total, replacing the previous value; with no items it stores zero.
 */
package Sistema.RN.Promocoes;

import Sistema.Control.PdvControl;
import Sistema.Model.DetalheItem;
import Sistema.RN.Operacao.OperacaoContexto;

import java.math.BigDecimal;

public class TotalizaDescontoPromocoes {

    public void totalizar() {
        OperacaoContexto contexto = PdvControl.getPdvControl().getOperacaoContexto();
        BigDecimal desconto = BigDecimal.ZERO;
        for (DetalheItem detalheItem : contexto.getItens()) {
            if (!detalheItem.getItem().isCancelado()) {
                desconto = desconto.add(detalheItem.getItem().getDescontoPromocao());
            }
        }
        contexto.getTotalizadores().setValorDescontoPromocoes(desconto);
    }
}
