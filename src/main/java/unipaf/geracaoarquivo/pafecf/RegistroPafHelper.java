/*
 * Runs the PAF export queries and serializes each result to tmp/<registro>.rpf. Every row is
 * stamped with the establishment and printer data from the request, so AbstractGeraRegistroPaf
 * subclasses can later read the files back through gerarRegistro. exportarRegistros writes the
 * general records, and exportarMovimentoEcfLocal adds the R records from RegistroPafR. Each record
 * type is an independent query and file, so their order does not matter.
 */
package unipaf.geracaoarquivo.pafecf;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.*;

import java.io.*;
import java.time.LocalDate;
import java.util.ArrayList;

import unipaf.dto.pdv.paf.*;

public class RegistroPafHelper {

    /**
     * Correlated subqueries need the outer query to alias operacao as o. Cancelled items are left
     * out, and an operation with no remaining items gets null sums, which formatarBigDecimal
     * writes as zero.
     */
    static final String TOTAIS = "(select sum(precobruto) from item where idoperacao = o.id and not cancelado) subtotal, "
            + "(select sum(descontoitem + descontopromocao) from item where idoperacao = o.id and not cancelado) desconto, "
            + "(select sum(acrescimoitem) from item where idoperacao = o.id and not cancelado) acrescimo";

    private final RegistroPafRequest request;

    public RegistroPafHelper(RegistroPafRequest request) {
        this.request = request;
    }

    public void exportarRegistros() {
        LocalDate inicio = request.getDataInicial();
        LocalDate fim = request.getDataFinal();
        // One constant row, so the file still carries the header fields stamped by exportar.
        exportar(request, "u1", "select 1 u");
        // Daily totals per payment method for finalized operations with no access key.
        exportar(request, "a2", "select cast(o.data as date) data, f.nome, sum(g.valor) valor from operacao o join pagamento g on g.idoperacao = o.id "
                + "join finalizador f on f.codigo = g.finalizador where o.finalizada and o.chaveacesso is null and cast(o.data as date) between ? and ? "
                + "group by cast(o.data as date), f.nome order by 1, 2", inicio, fim);
        exportar(request, "p2", "select * from produto order by codigo");
        // A single row holding the latest stock update time.
        exportar(request, "e3", "select max(dataatualizacao) dataatualizacao from estoque");
        // coocupom is the highest COO of a finalized operation with an item carrying that DAV
        // number, or null when none exists.
        exportar(request, "d2", "select d.*, (select max(o.coo) from operacao o join item i on i.idoperacao = o.id where i.numerodav = d.numerodav "
                + "and o.finalizada) coocupom from dav d where d.datadav between ? and ? order by d.numerodav", inicio, fim);
        exportar(request, "d3", "select i.*, d.datadav, p.nome, p.unidademedida, p.tributacao, p.aliquotaicmsinterna from itemdav i "
                + "join dav d on d.numerodav = i.numerodav left join produto p on p.codigo = i.produto where d.datadav between ? and ? "
                + "order by i.numerodav, i.numeroitem", inicio, fim);
        // Only payments with card change greater than zero, within the period.
        exportar(request, "h2", "select o.coo, o.ccf, o.data, o.cpfcnpj, g.trococartao from pagamento g join operacao o on o.id = g.idoperacao "
                + "where g.trococartao > 0 and cast(o.data as date) between ? and ? order by o.coo", inicio, fim);
        // Open accounts and their items are not bounded by the dates.
        exportar(request, "s2", "select * from contacliente where aberta order by mesa");
        exportar(request, "s3", "select c.mesa, i.*, p.nome, p.unidademedida from itemconta i join contacliente c on c.id = i.idconta "
                + "left join produto p on p.codigo = i.produto where c.aberta order by c.mesa");
        // Operations with an access key, with totals computed by TOTAIS.
        exportar(request, "j1", "select o.*, " + TOTAIS + " from operacao o where o.chaveacesso is not null and cast(o.data as date) between ? and ? "
                + "order by o.numeronota", inicio, fim);
        exportar(request, "j2", "select o.data, o.numeronota, o.serie, o.chaveacesso, i.*, p.nome, p.unidademedida from item i "
                + "join operacao o on o.id = i.idoperacao left join produto p on p.codigo = i.produto where o.chaveacesso is not null "
                + "and cast(o.data as date) between ? and ? order by o.numeronota, i.numero", inicio, fim);
    }

    public void exportarMovimentoEcfLocal() {
        // The R records run only after the general ones; both overwrite any files left from an
        // earlier run.
        exportarRegistros();
        new RegistroPafR(request).gerar();
    }

    public void exportarMovimentoEcfSemComunicacaoServidor() {
        // Currently the same as the local export.
        exportarMovimentoEcfLocal();
    }

    /**
     * params bind positionally to the ? marks in sql, so each date range passes inicio before fim.
     */
    static void exportar(RegistroPafRequest request, String registro, String sql, Object... params) {
        ParametrosArquivoPaf param = request.getParam();
        // The results are copied into an ArrayList so the serialized list holds the stamped rows.
        ArrayList<MapResultSet> linhas = new ArrayList<>(Banco.consulta(sql, params));
        for (MapResultSet map : linhas) {
            map.put("cnpjfilial", param.getCnpj());
            map.put("ie", param.getIe());
            map.put("im", param.getIm());
            map.put("razaosocial", param.getRazaoSocial());
            map.put("ecfserie", param.getNumeroSerie());
            map.put("ecfmf", param.getMfAdicional());
            map.put("ecftipo", param.getTipo());
            map.put("ecfmarca", param.getMarca());
            map.put("ecfmodelo", param.getModelo());
            map.put("ecfusuario", param.getNumeroUsuario());
            map.put("ecfsequencial", param.getNumeroSequencial());
        }
        // Any existing file for the record is overwritten; write failures become PDV436.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(Util.getArquivo("tmp", registro + ".rpf")))) {
            out.writeObject(linhas);
        } catch (IOException e) {
            throw new UnicoException("PDV436", e);
        }
    }
}
