/*
 * Keeps the current operation's totals in step with its items and discounts through one shared
 * instance. Every item change goes through atualizaValorTotalVenda, which adds to or subtracts
 * from the sale total and then recomputes the subtotal; discounts go through subtotalizaVenda.
 */
package Sistema.RN.Operacao;

import Sistema.Control.PdvControl;
import Sistema.Model.*;

import br.intelidata.commons.domain.pojo.Item;

import java.math.BigDecimal;

public class SubtotalizarOperacao {

    private static final SubtotalizarOperacao instance = new SubtotalizarOperacao();

    public static SubtotalizarOperacao getInstance() {
        return instance;
    }

    /**
     * Adding puts the item in the context list once, since contains keeps a re-added entry from
     * being listed twice; subtracting leaves it in the list. The value moves the total whole: with
     * a total of 20.00, adding a 9.50 item gives 29.50, and cancelling it returns to 20.00.
     */
    public void atualizaValorTotalVenda(BigDecimal valor, boolean soma, int numeroItens, DetalheItem detalheItem) {
        OperacaoContexto contexto = PdvControl.getPdvControl().getOperacaoContexto();
        if (soma && !contexto.getItens().contains(detalheItem)) {
            contexto.getItens().add(detalheItem);
        }
        OperacaoContexto.Totalizadores totalizadores = contexto.getTotalizadores();
        totalizadores.setValorTotalVenda(soma ? totalizadores.getValorTotalVenda().add(valor) : totalizadores.getValorTotalVenda().subtract(valor));
        // A null discount keeps the last one, so the subtotal follows the new total.
        subtotalizaVenda(null, false, false);
    }

    /** The subtotal is the total less the discount; a null discount keeps the one given before. */
    public void subtotalizaVenda(BigDecimal desconto, boolean imprimir, boolean descontosAutomaticos) {
        OperacaoContexto.Totalizadores totalizadores = PdvControl.getPdvControl().getOperacaoContexto().getTotalizadores();
        if (desconto != null) {
            totalizadores.setValorDesconto(desconto);
        }
        totalizadores.setValorSubTotal(totalizadores.getValorTotalVenda().subtract(totalizadores.getValorDesconto()));
    }

    /**
     * Sums the line value of the non-cancelled gift items and sets it as the subtotal discount,
     * replacing any earlier discount. For example, one 5.00 gift in a 30.00 sale gives a subtotal
     * of 25.00, and with no gifts the discount becomes zero.
     */
    public void aplicaDescontoBrindeSubTotal() {
        BigDecimal brindes = BigDecimal.ZERO;
        for (DetalheItem detalheItem : PdvControl.getPdvControl().getOperacaoContexto().getItens()) {
            Item item = detalheItem.getItem();
            if (item.isBrinde() && !item.isCancelado()) {
                brindes = brindes.add(item.getPrecoBruto().subtract(item.getDescontoItemMaisPromocao()).add(item.getAcrescimoItem()));
            }
        }
        subtotalizaVenda(brindes, false, false);
    }

    /**
     * Payments are kept in the order added, which is the order fechaCupom sends them and
     * GravarOperacao stores them.
     */
    public void adicionaPagamento(DetalhePagamento detalhePagamento) {
        PdvControl.getPdvControl().getOperacaoContexto().getPagamentos().add(detalhePagamento);
    }
}
