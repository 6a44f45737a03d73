/*
 * Appends one H2 line to the caller's writer for each pagamento row, passing tmp/h2.rpf to
 * gerarRegistro.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;

public class GeraRegistroPafH extends GeraRegistroPaf {

    private BufferedWriter bw;

    public GeraRegistroPafH(BufferedWriter bw) {
        this.bw = bw;
    }

    @Override
    public void gerar() {
        gerarRegistro("pagamento", new File("tmp/h2.rpf"), this::gerarH2);
    }

    private void gerarH2(MapResultSet map) throws IOException {
        // The first CPF/CNPJ field is formatted from null rather than from the row, while the last
        // one comes from the cpfcnpj column.
        bw.append(linha("H2", formatarCpfCnpj(null), formatarEcf(map, true), formatarNumero(map.get("coo"), 9),
                formatarNumero(map.get("ccf"), 9), formatarBigDecimal(map.get("trococartao"), 13, 2),
                formatarData(map.get("data")), formatarCpfCnpj(map.get("cpfcnpj"))));
    }
}
