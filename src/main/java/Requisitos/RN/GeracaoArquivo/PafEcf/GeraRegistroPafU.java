/*
 * Appends one U1 line to the caller's writer for each filial row, carrying cnpjfilial, ie, im and
 * razaosocial. The writer is left open.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;

public class GeraRegistroPafU extends GeraRegistroPaf {

    private BufferedWriter bw;

    public GeraRegistroPafU(BufferedWriter bw) {
        this.bw = bw;
    }

    @Override
    public void gerar() {
        gerarRegistro("filial", new File("tmp/u1.rpf"), this::gerarU1);
    }

    private void gerarU1(MapResultSet map) throws IOException {
        bw.append(linha("U1", formatarCpfCnpj(map.get("cnpjfilial")), formatarString(map.get("ie"), 14),
                formatarString(map.get("im"), 14), formatarString(map.get("razaosocial"), 50)));
    }
}
