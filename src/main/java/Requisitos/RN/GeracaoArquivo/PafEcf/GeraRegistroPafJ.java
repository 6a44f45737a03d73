/*
 * Appends J1 lines for operacao rows, then J2 lines for item rows, to the caller's writer. Both
 * kinds end with the same note block built by formatarNota, and the writer is left open.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;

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
        bw.append(linha("J1", formatarCpfCnpj(map.get("cnpjfilial")), formatarData(map.get("data")),
                formatarTotais(map), formatarString(map.get("nome"), 40), formatarCpfCnpj(map.get("cpfcnpj")),
                formatarNota(map)));
    }

    private void gerarJ2(MapResultSet map) throws IOException {
        bw.append(linha("J2", formatarCpfCnpj(map.get("cnpjfilial")), formatarData(map.get("data")),
                formatarNumero(map.get("numero"), 3), formatarItem(map), formatarNota(map)));
    }

    /**
     * Concatenates numeronota at 10, serie at 3 and chaveacesso at 44 with no separator, so the
     * block is passed to linha as a single value. Changing it alters both the J1 and the J2
     * layouts.
     */
    private String formatarNota(MapResultSet map) {
        return formatarNumero(map.get("numeronota"), 10) + formatarNumero(map.get("serie"), 3)
                + formatarString(map.get("chaveacesso"), 44);
    }
}
