/*
 * Finalises the current operation: it marks the operation finished with the subtotal and the
 * printer's COO, then inserts one pagamento row per payment with the finalizador code, value and
 * due date.
 */
package Sistema.RN.Operacao;

import Sistema.Control.PdvControl;
import Sistema.Model.DetalhePagamento;

import br.intelidata.commons.core.sistema.*;

public class GravarOperacao {

    public void gravar() {
        PdvControl pc = PdvControl.getPdvControl();
        OperacaoContexto contexto = pc.getOperacaoContexto();
        Long id = contexto.getOperacao().getId();
        // Both steps run inside one UnicoTransacao.persistir call, keeping the finished flag and
        // the payment rows together. On startup, UniPafSistema treats the newest unfinished
        // operation as an interrupted sale.
        UnicoTransacao.persistir(() -> {
            Banco.executa("update operacao set finalizada = true, valor = ?, coo = ? where id = ?",
                    contexto.getTotalizadores().getValorSubTotal(), pc.getImpressoraFiscal().getCOO(0), id);
            for (DetalhePagamento detalhePagamento : contexto.getPagamentos()) {
                Banco.insere("insert into pagamento (idoperacao, finalizador, valor, vencimento) values (?, ?, ?, ?)", id,
                        detalhePagamento.getFinalizador().getCodigo(), detalhePagamento.getPagamento().getValorTotal(),
                        detalhePagamento.getPagamento().getDataVencimento());
            }
        });
    }
}
