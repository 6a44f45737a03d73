package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;
import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Registro D – DAVs emitidos e seus itens
 */
public class GeraRegistroPafD extends GeraRegistroPaf {

    private BufferedWriter bw;

    public GeraRegistroPafD(BufferedWriter bw) {
        this.bw = bw;
    }

    @Override
    public void gerar() {
        gerarRegistro("dav", new File("tmp/d2.rpf"), this::gerarD2);
        gerarRegistro("itemdav", new File("tmp/d3.rpf"), this::gerarD3);
    }

    private void gerarD2(MapResultSet map) throws IOException {
        bw.append("D2").
                append(formatarCpfCnpj((String) map.get("cnpjfilial"))).
                append(formatarEcf(map, true)).
                append(formatarNumero("0", 9)).
                append(formatarNumero((Long) map.get("numerodav"), 13)).
                append(formatarData((LocalDate) map.get("datadav"))).
                append(formatarString((String) map.get("titulo"), 30)).
                append(formatarBigDecimal((BigDecimal) map.get("valor"), 8, 2)).
                append(formatarNumero((Integer) map.get("coocupom"), 9)).
                append(formatarNumero((Integer) map.get("ecfsequencial"), 3)).
                append(formatarString((String) map.get("nome"), 40)).
                append(formatarCpfCnpj((String) map.get("cpfcnpj"))).
                append(novaLinha());
    }

    private void gerarD3(MapResultSet map) throws IOException {
        BigDecimal aliquota = (BigDecimal) map.get("aliquotaicmsinterna");
        bw.append("D3").
                append(formatarNumero((Long) map.get("numerodav"), 13)).
                append(formatarData((LocalDate) map.get("datadav"))).
                append(formatarNumero((Integer) map.get("numeroitem"), 3)).
                append(formatarItem(map)).
                append(formatarString((String) map.get("tributacao"), 1)).
                append(formatarBigDecimal(aliquota, 4, 2)).
                append((Boolean) map.get("cancelado") ? "S" : "N").
                append("32").
                append(novaLinha());
    }
}
