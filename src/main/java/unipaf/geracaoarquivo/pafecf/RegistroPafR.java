/*
 * Exports the R record group of the fiscal movement through RegistroPafHelper.exportar, one tmp
 * file each, all bounded by the request's inclusive date range.
 */
package unipaf.geracaoarquivo.pafecf;

import java.time.LocalDate;

import unipaf.dto.pdv.paf.RegistroPafRequest;

public class RegistroPafR {

    private final RegistroPafRequest request;

    public RegistroPafR(RegistroPafRequest request) {
        this.request = request;
    }

    public void gerar() {
        LocalDate inicio = request.getDataInicial();
        LocalDate fim = request.getDataFinal();
        // Shared clause for finalized receipts without an access key. The receipt, item and
        // payment records reuse it so all three cover the same operations.
        String cupons = " from operacao o where o.finalizada and o.chaveacesso is null and cast(o.data as date) between ? and ?";
        // Echoes the two dates back as a single row.
        RegistroPafHelper.exportar(request, "r01", "select ? datainicial, ? datafinal", inicio, fim);
        // Reductions ordered by crz; r03 takes their totalizers by joining on crz within the same
        // dates.
        RegistroPafHelper.exportar(request, "r02", "select * from reducaoz where datamovimento between ? and ? order by crz", inicio, fim);
        RegistroPafHelper.exportar(request, "r03", "select t.* from totalizadorreducao t join reducaoz z on z.crz = t.crz "
                + "where z.datamovimento between ? and ? order by t.crz, t.totalizador", inicio, fim);
        // Receipt headers with totals from TOTAIS, which needs this query's alias o.
        RegistroPafHelper.exportar(request, "r04", "select o.*, " + RegistroPafHelper.TOTAIS + cupons + " order by o.coo", inicio, fim);
        // The subquery inside the in clause reuses the cupons fragment, so items match r04's
        // receipts exactly; the dates are bound once, for the subquery.
        RegistroPafHelper.exportar(request, "r05", "select i.*, o.coo, o.ccf, p.nome, p.unidademedida from item i join operacao o on o.id = i.idoperacao "
                + "left join produto p on p.codigo = i.produto where o.id in (select o.id" + cupons + ") order by o.coo, i.numero", inicio, fim);
        // Issued documents in the period, by COO.
        RegistroPafHelper.exportar(request, "r06", "select * from documentoemitido where cast(data as date) between ? and ? order by coo", inicio, fim);
        // Payments with the payment method name, limited to the same receipts as r04.
        RegistroPafHelper.exportar(request, "r07", "select o.coo, o.ccf, f.nome, g.valor from pagamento g join operacao o on o.id = g.idoperacao "
                + "join finalizador f on f.codigo = g.finalizador where o.id in (select o.id" + cupons + ") order by o.coo", inicio, fim);
    }
}
