/*
 * Appends one A2 line to the caller's writer for each pagamento row handed to gerarA2 by the
 * inherited gerarRegistro, which also receives tmp/a2.rpf. The writer is neither flushed nor
 * closed here.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;

public class GeraRegistroPafA extends GeraRegistroPaf {

    private BufferedWriter bw;

    public GeraRegistroPafA(BufferedWriter bw) {
        this.bw = bw;
    }

    @Override
    public void gerar() {
        gerarRegistro("pagamento", new File("tmp/a2.rpf"), this::gerarA2);
    }

    private void gerarA2(MapResultSet map) throws IOException {
        bw.append(linha("A2", formatarData(map.get("data")), formatarString(map.get("nome"), 25), "1",
                formatarBigDecimal(map.get("valor"), 12, 2)));
    }
}
