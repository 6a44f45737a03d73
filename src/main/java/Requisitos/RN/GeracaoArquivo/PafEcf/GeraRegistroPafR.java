package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.DadosPafEcf;
import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.*;

import java.io.*;
import java.math.BigDecimal;
import java.time.*;

import unipaf.dto.pdv.paf.RegistroPafRequest;

/**
 * Registro R – Movimento do ECF: identificação, reduções Z, cupons, itens, documentos e pagamentos
 */
public class GeraRegistroPafR extends GeraRegistroPaf {

    private BufferedWriter bw;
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
        bw.append("R01").
                append(formatarEcf(map, true)).
                append(formatarCpfCnpj(request.getParam().getCnpj())).
                append(formatarCpfCnpj(DadosPafEcf.CNPJ_DESENVOLVEDOR)).
                append(formatarString(DadosPafEcf.NOME_SISTEMA, 40)).
                append(formatarString(DadosPafEcf.VERSAO, 10)).
                append(formatarString(Util.getMd5String("md5.txt"), 32)).
                append(formatarData((LocalDate) map.get("datainicial"))).
                append(formatarData((LocalDate) map.get("datafinal"))).
                append(formatarNumero(Util.apenasNumeros(DadosPafEcf.VERSAO_ER_PAFECF), 4)).
                append(novaLinha());
    }

    private void gerarR02(MapResultSet map) throws IOException {
        LocalDateTime emissao = (LocalDateTime) map.get("dataemissao");
        bw.append("R02").
                append(formatarEcf(map, false)).
                append(formatarNumero((Integer) map.get("crz"), 6)).
                append(formatarNumero((Integer) map.get("coo"), 9)).
                append(formatarNumero((Integer) map.get("cro"), 6)).
                append(formatarData((LocalDate) map.get("datamovimento"))).
                append(formatarData(emissao)).
                append(formatarHora(emissao)).
                append(formatarBigDecimal((BigDecimal) map.get("vendabruta"), 14, 2)).
                append(novaLinha());
    }

    private void gerarR03(MapResultSet map) throws IOException {
        bw.append("R03").
                append(formatarEcf(map, false)).
                append(formatarNumero((Integer) map.get("crz"), 6)).
                append(formatarString((String) map.get("totalizador"), 7)).
                append(formatarBigDecimal((BigDecimal) map.get("valor"), 13, 2)).
                append(novaLinha());
    }

    private void gerarR04(MapResultSet map) throws IOException {
        bw.append("R04").
                append(formatarEcf(map, false)).
                append(formatarNumero((Integer) map.get("ccf"), 9)).
                append(formatarNumero((Integer) map.get("coo"), 9)).
                append(formatarData((LocalDateTime) map.get("data"))).
                append(formatarTotais(map)).
                append(formatarString((String) map.get("nome"), 40)).
                append(formatarCpfCnpj((String) map.get("cpfcnpj"))).
                append(novaLinha());
    }

    private void gerarR05(MapResultSet map) throws IOException {
        bw.append("R05").
                append(formatarEcf(map, false)).
                append(formatarNumero((Integer) map.get("coo"), 9)).
                append(formatarNumero((Integer) map.get("ccf"), 9)).
                append(formatarNumero((Integer) map.get("numero"), 3)).
                append(formatarItem(map)).
                append(formatarString((String) map.get("totalizador"), 7)).
                append((Boolean) map.get("cancelado") ? "S" : "N").
                append(novaLinha());
    }

    private void gerarR06(MapResultSet map) throws IOException {
        LocalDateTime data = (LocalDateTime) map.get("data");
        bw.append("R06").
                append(formatarEcf(map, false)).
                append(formatarNumero((Integer) map.get("coo"), 9)).
                append(formatarNumero((Integer) map.get("tipo"), 2)).
                append(formatarData(data)).
                append(formatarHora(data)).
                append(novaLinha());
    }

    private void gerarR07(MapResultSet map) throws IOException {
        bw.append("R07").
                append(formatarEcf(map, false)).
                append(formatarNumero((Integer) map.get("coo"), 9)).
                append(formatarNumero((Integer) map.get("ccf"), 9)).
                append(formatarString((String) map.get("nome"), 15)).
                append(formatarBigDecimal((BigDecimal) map.get("valor"), 13, 2)).
                append(novaLinha());
    }
}
