/*
 * Subtracts sold quantities of finished, uncancelled operations not yet counted from product
 * balances, then records when stock was last brought up to date, all inside one
 * UnicoTransacao.persistir call.
 */
package Requisitos.RN;

import br.intelidata.commons.core.sistema.*;
import br.intelidata.commons.core.util.DataHoraFactory;

public class AtualizaSaldoEstoque {

    private static final AtualizaSaldoEstoque instance = new AtualizaSaldoEstoque();

    public static AtualizaSaldoEstoque getInstance() {
        return instance;
    }

    public void atualizaSaldoEstoqueInicioOperacoes() {
        UnicoTransacao.persistir(() -> {
            String vendas = "select o.id from operacao o where o.finalizada and not o.estoqueatualizado and o.canceladodata is null";
            // This must run before the flag update below, since vendas only matches operations
            // whose estoqueatualizado is still false. Cancelled items are left out, and coalesce
            // makes a product with no matching items subtract 0. For example, a balance of 10 with
            // pending items of 2 and 3 becomes 5.
            Banco.executa("update produto p set saldo = saldo - (select coalesce(sum(i.quantidade), 0) from item i where i.produto = p.codigo "
                    + "and not i.cancelado and i.idoperacao in (" + vendas + "))");
            Banco.executa("update operacao set estoqueatualizado = true where id in (" + vendas + ")");
            // Deleting and then inserting leaves the estoque table with exactly one row, which
            // holds the current date and time.
            Banco.executa("delete from estoque");
            Banco.executa("insert into estoque (dataatualizacao) values (?)", DataHoraFactory.getDataHora());
        });
    }
}
