package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.MapResultSet;

import java.io.*;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * Registro H – Troco em cartão
 */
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
        bw.append("H2").
                append(formatarCpfCnpj(null)).
                append(formatarEcf(map, true)).
                append(formatarNumero((Integer) map.get("coo"), 9)).
                append(formatarNumero((Integer) map.get("ccf"), 9)).
                append(formatarBigDecimal((BigDecimal) map.get("trococartao"), 13, 2)).
                append(formatarData((LocalDateTime) map.get("data"))).
                append(formatarCpfCnpj((String) map.get("cpfcnpj"))).
                append(novaLinha());
    }
}
