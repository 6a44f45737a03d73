/*
 * Appends D2 lines for dav rows and D3 lines for itemdav rows to the caller's writer. gerar
 * requests dav before itemdav, so D2 lines are appended ahead of D3 lines, and the writer is left
 * open.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;
import java.math.BigDecimal;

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
        // The third field is formatarNumero of the literal 0 at 9, not a column value. ECF data
        // comes from formatarEcf with flag true.
        bw.append(linha("D2", formatarCpfCnpj(map.get("cnpjfilial")), formatarEcf(map, true), formatarNumero("0", 9),
                formatarNumero(map.get("numerodav"), 13), formatarData(map.get("datadav")),
                formatarString(map.get("titulo"), 30), formatarBigDecimal(map.get("valor"), 8, 2),
                formatarNumero(map.get("coocupom"), 9), formatarNumero(map.get("ecfsequencial"), 3),
                formatarString(map.get("nome"), 40), formatarCpfCnpj(map.get("cpfcnpj"))));
    }

    private void gerarD3(MapResultSet map) throws IOException {
        // The rate column must hold a BigDecimal or the cast fails. cancelado is unboxed, so true
        // writes S and false writes N, and every D3 line ends with the literal 32.
        BigDecimal aliquota = (BigDecimal) map.get("aliquotaicmsinterna");
        bw.append(linha("D3", formatarNumero(map.get("numerodav"), 13), formatarData(map.get("datadav")),
                formatarNumero(map.get("numeroitem"), 3), formatarItem(map),
                formatarString(map.get("tributacao"), 1), formatarBigDecimal(aliquota, 4, 2),
                (Boolean) map.get("cancelado") ? "S" : "N", "32"));
    }
}
