package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Registro J – NFC-e emitidas e seus itens
 */
public class GeraRegistroPafJ extends GeraRegistroPaf {

    private BufferedWriter bw;

    public GeraRegistroPafJ(BufferedWriter bw) {
        this.bw = bw;
    }

    @Override
    public void gerar() {
        gerarRegistro("operacao", new File("tmp/j1.rpf"), this::gerarJ1);
        gerarRegistro("item", new File("tmp/j2.rpf"), this::gerarJ2);
    }

    private void gerarJ1(MapResultSet map) throws IOException {
        bw.append("J1").
                append(formatarCpfCnpj((String) map.get("cnpjfilial"))).
                append(formatarData((LocalDateTime) map.get("data"))).
                append(formatarTotais(map)).
                append(formatarString((String) map.get("nome"), 40)).
                append(formatarCpfCnpj((String) map.get("cpfcnpj"))).
                append(formatarNota(map)).
                append(novaLinha());
    }

    private void gerarJ2(MapResultSet map) throws IOException {
        bw.append("J2").
                append(formatarCpfCnpj((String) map.get("cnpjfilial"))).
                append(formatarData((LocalDateTime) map.get("data"))).
                append(formatarNumero((Integer) map.get("numero"), 3)).
                append(formatarItem(map)).
                append(formatarNota(map)).
                append(novaLinha());
    }

    private String formatarNota(MapResultSet map) {
        return formatarNumero((Integer) map.get("numeronota"), 10) + formatarNumero((Integer) map.get("serie"), 3)
                + formatarString((String) map.get("chaveacesso"), 44);
    }
}
