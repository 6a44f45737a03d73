/*
 * Appends S2 lines from contacliente rows and then S3 lines from itemconta rows to the caller's
 * writer. Both record kinds carry the mesa value formatted at 13, which is the field they have in
 * common.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;
import java.time.LocalDateTime;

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
        // The abertura timestamp supplies both the opening date and the opening time.
        LocalDateTime abertura = (LocalDateTime) map.get("abertura");
        bw.append(linha("S2", formatarCpfCnpj(map.get("cnpjfilial")), formatarData(abertura), formatarHora(abertura),
                formatarNumero(map.get("mesa"), 13), formatarBigDecimal(map.get("valor"), 13, 2)));
    }

    private void gerarS3(MapResultSet map) throws IOException {
        // Every row handed in is written; unlike E2, no product filter applies.
        bw.append(linha("S3", formatarNumero(map.get("mesa"), 13), formatarString(map.get("produto"), 14),
                formatarString(map.get("nome"), 100), formatarBigDecimal(map.get("quantidade"), 7, 3),
                formatarString(map.get("unidademedida"), 3),
                formatarBigDecimal(map.get("valorunitario"), 8, 2)));
    }
}
