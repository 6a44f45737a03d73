/*
 * Builds the R01 to R07 records for a registros PAF request and appends each one to the caller's
 * writer. gerar requests ecf, reducaoz, totalizadorreducao, operacao, item, documentoemitido and
 * pagamento in that order, each with its own tmp file and mapper, so lines come out grouped by
 * record type in R01 to R07 sequence. R01 formats the ECF with flag true, and every later record
 * passes false.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.DadosPafEcf;
import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.*;

import java.io.*;
import java.time.*;

import unipaf.dto.pdv.paf.RegistroPafRequest;

public class GeraRegistroPafR extends GeraRegistroPaf {

    /**
     * Shared by all seven mappers; it is supplied by the caller and never flushed or closed here.
     */
    private BufferedWriter bw;
    /**
     * Only R01 reads it, for the CNPJ in getParam.
     */
    private RegistroPafRequest request;

    public GeraRegistroPafR(BufferedWriter bw, RegistroPafRequest request) {
        this.bw = bw;
        this.request = request;
    }

    @Override
    public void gerar() {
        gerarRegistro("ecf", new File("tmp/r01.rpf"), this::gerarR01);
        gerarRegistro("reducaoz", new File("tmp/r02.rpf"), this::gerarR02);
        gerarRegistro("totalizadorreducao", new File("tmp/r03.rpf"), this::gerarR03);
        gerarRegistro("operacao", new File("tmp/r04.rpf"), this::gerarR04);
        gerarRegistro("item", new File("tmp/r05.rpf"), this::gerarR05);
        gerarRegistro("documentoemitido", new File("tmp/r06.rpf"), this::gerarR06);
        gerarRegistro("pagamento", new File("tmp/r07.rpf"), this::gerarR07);
    }

    private void gerarR01(MapResultSet map) throws IOException {
        // Mixes row data with fixed values. The CNPJ comes from the request, while the developer
        // CNPJ, system name and version come from DadosPafEcf. The MD5 is read from md5.txt, and
        // the ER version is cut down to its digits before formatarNumero at 4.
        bw.append(linha("R01", formatarEcf(map, true), formatarCpfCnpj(request.getParam().getCnpj()),
                formatarCpfCnpj(DadosPafEcf.CNPJ_DESENVOLVEDOR), formatarString(DadosPafEcf.NOME_SISTEMA, 40),
                formatarString(DadosPafEcf.VERSAO, 10), formatarString(Util.getMd5String("md5.txt"), 32),
                formatarData(map.get("datainicial")), formatarData(map.get("datafinal")),
                formatarNumero(Util.apenasNumeros(DadosPafEcf.VERSAO_ER_PAFECF), 4)));
    }

    private void gerarR02(MapResultSet map) throws IOException {
        // One timestamp feeds both the emission date and the emission time, while datamovimento is
        // a separate column.
        LocalDateTime emissao = (LocalDateTime) map.get("dataemissao");
        bw.append(linha("R02", formatarEcf(map, false), formatarNumero(map.get("crz"), 6),
                formatarNumero(map.get("coo"), 9), formatarNumero(map.get("cro"), 6),
                formatarData(map.get("datamovimento")), formatarData(emissao), formatarHora(emissao),
                formatarBigDecimal(map.get("vendabruta"), 14, 2)));
    }

    private void gerarR03(MapResultSet map) throws IOException {
        bw.append(linha("R03", formatarEcf(map, false), formatarNumero(map.get("crz"), 6),
                formatarString(map.get("totalizador"), 7), formatarBigDecimal(map.get("valor"), 13, 2)));
    }

    private void gerarR04(MapResultSet map) throws IOException {
        bw.append(linha("R04", formatarEcf(map, false), formatarNumero(map.get("ccf"), 9),
                formatarNumero(map.get("coo"), 9), formatarData(map.get("data")), formatarTotais(map),
                formatarString(map.get("nome"), 40), formatarCpfCnpj(map.get("cpfcnpj"))));
    }

    private void gerarR05(MapResultSet map) throws IOException {
        // cancelado is unboxed, so the row must carry a Boolean there. True writes S and false
        // writes N.
        bw.append(linha("R05", formatarEcf(map, false), formatarNumero(map.get("coo"), 9),
                formatarNumero(map.get("ccf"), 9), formatarNumero(map.get("numero"), 3), formatarItem(map),
                formatarString(map.get("totalizador"), 7), (Boolean) map.get("cancelado") ? "S" : "N"));
    }

    private void gerarR06(MapResultSet map) throws IOException {
        // The same data timestamp gives both the date and the hour of the issued document.
        LocalDateTime data = (LocalDateTime) map.get("data");
        bw.append(linha("R06", formatarEcf(map, false), formatarNumero(map.get("coo"), 9),
                formatarNumero(map.get("tipo"), 2), formatarData(data), formatarHora(data)));
    }

    private void gerarR07(MapResultSet map) throws IOException {
        bw.append(linha("R07", formatarEcf(map, false), formatarNumero(map.get("coo"), 9),
                formatarNumero(map.get("ccf"), 9), formatarString(map.get("nome"), 15),
                formatarBigDecimal(map.get("valor"), 13, 2)));
    }
}
