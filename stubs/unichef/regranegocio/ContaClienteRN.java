// Stand-in for the maker's restaurant module unichef.
package unichef.regranegocio;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.*;

import java.math.BigDecimal;
import java.time.temporal.TemporalAccessor;
import java.util.*;

public class ContaClienteRN {

    private static final ContaClienteRN instance = new ContaClienteRN();

    public static ContaClienteRN getInstance() {
        return instance;
    }

    public List<String> relatorioContasEmAberta(boolean naoGerarSemContasEmAberto) {
        List<MapResultSet> contas = Banco.consulta("select mesa, abertura, valor from contacliente where aberta order by mesa");
        List<String> relatorio = new ArrayList<>();
        if (contas.isEmpty() && naoGerarSemContasEmAberto) {
            return relatorio;
        }
        relatorio.add("CONTAS EM ABERTO");
        relatorio.add("Mesa  Abertura          Valor");
        if (contas.isEmpty()) {
            relatorio.add("Nenhuma conta em aberto");
            return relatorio;
        }
        BigDecimal total = BigDecimal.ZERO;
        for (MapResultSet conta : contas) {
            relatorio.add(String.format("%-5s %s %10s", conta.get("mesa"), Util.formataDataHora((TemporalAccessor) conta.get("abertura"), "dd/MM/yy HH:mm"),
                    Util.formataNumero((BigDecimal) conta.get("valor"), "#,##0.00")));
            total = total.add((BigDecimal) conta.get("valor"));
        }
        relatorio.add("Total R$ " + Util.formataNumero(total, "#,##0.00"));
        return relatorio;
    }
}
