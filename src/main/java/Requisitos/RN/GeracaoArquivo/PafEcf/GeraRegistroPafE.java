/*
 * Appends E2 lines from produto rows and then E3 lines from estoque rows to the caller's writer.
 * E2 follows the request's product list: a null or empty list lets every product through, and
 * otherwise only listed ids are written.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.*;

import java.io.*;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import unipaf.dto.pdv.paf.RegistroPafRequest;

public class GeraRegistroPafE extends GeraRegistroPaf {

    private BufferedWriter bw;
    private RegistroPafRequest request;

    public GeraRegistroPafE(BufferedWriter bw, RegistroPafRequest request) {
        this.bw = bw;
        this.request = request;
    }

    @Override
    public void gerar() {
        gerarRegistro("produto", new File("tmp/p2.rpf"), this::gerarE2);
        gerarRegistro("estoque", new File("tmp/e3.rpf"), this::gerarE3);
    }

    private void gerarE2(MapResultSet map) throws IOException {
        // For example, with ids 7 and 9 requested, a row with id 8 returns here and writes
        // nothing.
        if (!Util.collectionNullOrEmpty(request.getIdProdutos()) && !request.getIdProdutos().contains((Long) map.get("id"))) {
            return;
        }
        BigDecimal saldo = (BigDecimal) map.get("saldo");
        // The sign goes in its own field, with - for a negative balance and + for zero or
        // positive. cest is stripped to its digits before formatting.
        bw.append(linha("E2", formatarCpfCnpj(map.get("cnpjfilial")), formatarString(map.get("codigo"), 14),
                formatarNumero(Util.apenasNumeros((String) map.get("cest")), 7), formatarNumero(map.get("ncm"), 8),
                formatarString(map.get("nome"), 50), formatarString(map.get("unidademedida"), 6),
                saldo.signum() < 0 ? "-" : "+", formatarBigDecimal(saldo, 9, 3)));
    }

    private void gerarE3(MapResultSet map) throws IOException {
        LocalDateTime data = (LocalDateTime) map.get("dataatualizacao");
        bw.append(linha("E3", formatarEcf(map, true), formatarData(data), formatarHora(data)));
    }
}
