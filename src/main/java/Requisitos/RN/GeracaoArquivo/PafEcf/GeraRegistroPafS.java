package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Registro S – Contas de cliente abertas e seus itens
 */
public class GeraRegistroPafS extends GeraRegistroPaf {

    private BufferedWriter bw;

    public GeraRegistroPafS(BufferedWriter bw) {
        this.bw = bw;
    }

    @Override
    public void gerar() {
        gerarRegistro("contacliente", new File("tmp/s2.rpf"), this::gerarS2);
        gerarRegistro("itemconta", new File("tmp/s3.rpf"), this::gerarS3);
    }

    private void gerarS2(MapResultSet map) throws IOException {
        LocalDateTime abertura = (LocalDateTime) map.get("abertura");
        bw.append("S2").
                append(formatarCpfCnpj((String) map.get("cnpjfilial"))).
                append(formatarData(abertura)).
                append(formatarHora(abertura)).
                append(formatarNumero((Integer) map.get("mesa"), 13)).
                append(formatarBigDecimal((BigDecimal) map.get("valor"), 13, 2)).
                append(novaLinha());
    }

    private void gerarS3(MapResultSet map) throws IOException {
        bw.append("S3").
                append(formatarNumero((Integer) map.get("mesa"), 13)).
                append(formatarString((String) map.get("produto"), 14)).
                append(formatarString((String) map.get("nome"), 100)).
                append(formatarBigDecimal((BigDecimal) map.get("quantidade"), 7, 3)).
                append(formatarString((String) map.get("unidademedida"), 3)).
                append(formatarBigDecimal((BigDecimal) map.get("valorunitario"), 8, 2)).
                append(novaLinha());
    }
}
