/*
 * Returns the stock of a locally cancelled operation, only once per operation.
 */
package Sistema.RN.Operacao;

import br.intelidata.commons.core.sistema.*;

public class ProcessamentoOperacao {

    public void processaCancelamentoLocal(Long idOperacao) {
        UnicoTransacao.persistir(() -> {
            // The conditional update clears estoqueatualizado only if it was set, and its row
            // count guards the stock return, so a second call adds nothing. Each product's balance
            // grows by the summed quantity of its non-cancelled items in the operation, or by zero
            // when it has none.
            if (Banco.executa("update operacao set estoqueatualizado = false where id = ? and estoqueatualizado", idOperacao) > 0) {
                Banco.executa("update produto p set saldo = saldo + (select coalesce(sum(i.quantidade), 0) from item i "
                        + "where i.idoperacao = ? and not i.cancelado and i.produto = p.codigo)", idOperacao);
            }
        });
    }
}
