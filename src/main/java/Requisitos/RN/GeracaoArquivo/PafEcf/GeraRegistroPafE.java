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

    /** The stock of every product, or of those asked for only. */
    private void gerarE2(MapResultSet map) throws IOException {
        if (!Util.collectionNullOrEmpty(request.getIdProdutos()) && !request.getIdProdutos().contains((Long) map.get("id"))) {
            return;
        }
        BigDecimal saldo = (BigDecimal) map.get("saldo");
        bw.append("E2").
                append(formatarCpfCnpj((String) map.get("cnpjfilial"))).
                append(formatarString((String) map.get("codigo"), 14)).
                append(formatarNumero(Util.apenasNumeros((String) map.get("cest")), 7)).
                append(formatarNumero((String) map.get("ncm"), 8)).
                append(formatarString((String) map.get("nome"), 50)).
                append(formatarString((String) map.get("unidademedida"), 6)).
                append(saldo.signum() < 0 ? "-" : "+").
                append(formatarBigDecimal(saldo, 9, 3)).
                append(novaLinha());
    }

    private void gerarE3(MapResultSet map) throws IOException {
        LocalDateTime data = (LocalDateTime) map.get("dataatualizacao");
        bw.append("E3").
                append(formatarEcf(map, true)).
                append(formatarData(data)).
                append(formatarHora(data)).
                append(novaLinha());
    }
}
