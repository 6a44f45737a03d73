/*
 * Writes P2 product records. Each row of the produto query reaches gerarP2, which picks the base
 * price and the four pauta prices. escreveProduto then appends one fixed-width P2 line per
 * positive price to the writer supplied by the caller, which also writes the other record types
 * into it.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import Requisitos.RN.GeracaoArquivo.GeraRegistroPaf;

import br.intelidata.commons.core.util.Gtin;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.core.util.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * Registro P – Cadastro de produtos 
 */
public class GeraRegistroPafP extends GeraRegistroPaf {

    private BufferedWriter bw;

    public GeraRegistroPafP(BufferedWriter bw) {
        this.bw = bw;
    }

    @Override
    public void gerar() {
        gerarRegistro("produto", new File("tmp/p2.rpf"), this::gerarP2);
    }

    private void gerarP2(MapResultSet sql) throws IOException {
        BigDecimal preco = (BigDecimal) sql.get("preco");
        BigDecimal precofilial = (BigDecimal) sql.get("precofilial");

        // A positive branch price replaces the base price; zero or negative keeps preco.
        if (precofilial.compareTo(BigDecimal.ZERO) > 0) {
            preco = precofilial;
        }
        // Each price becomes its own P2 line, and non-positive ones are skipped inside
        // escreveProduto, so a product with only a base price yields one line.
        escreveProduto(sql, preco);
        escreveProduto(sql, (BigDecimal) sql.get("precopauta1"));
        escreveProduto(sql, (BigDecimal) sql.get("precopauta2"));
        escreveProduto(sql, (BigDecimal) sql.get("precopauta3"));
        escreveProduto(sql, (BigDecimal) sql.get("precopauta4"));
    }

    private void escreveProduto(MapResultSet map, BigDecimal preco) throws IOException {
        if (preco.compareTo(BigDecimal.ZERO) <= 0) {
            return;
        }
        String tipo = (String) map.get("tipo");
        if(Util.stringNullOrEmpty(tipo)) {
            tipo = "P";
        }
        String ippt = "T";
        String ncm = "";

        // Only types starting with P take IPPT and NCM from the row; other types keep T and an
        // empty NCM.
        if(tipo.startsWith("P")) {
            ippt = (String) map.get("ippt");
            ncm = (String) map.get("ncm");
        }

        String tributacao = (String) map.get("tributacao");
        if (tributacao.startsWith("IS")) {
            tributacao = "I";
        } else if (tributacao.startsWith("NS")) {
            tributacao = "N";
        } else if (tributacao.startsWith("FS")) {
            tributacao = "F";
        }

        BigDecimal aliquota = (BigDecimal) map.get("aliquotaicmsinterna");
        aliquota = aliquota.multiply(Util.CEM).setScale(0, BigDecimal.ROUND_HALF_EVEN);
        // The aliquota is rounded half-even to a whole number and padded to 5 minus the code
        // length, so a one-letter code such as F gets a width of four for the aliquota digits.
        tributacao = tributacao + Util.zeroEsquerda(aliquota.toString(), 5 - tributacao.length());

        String codigo = (String) map.get("codigo");
        String unidadeMedida = formatarString(map.get("unidademedida"), 6);
        // Rows whose hash check fails get question marks instead of blanks in the unit field.
        if (!isHashValido(map)) {
            unidadeMedida = unidadeMedida.replace(' ', '?');
        }

        String ean = (String) map.get("ean");
        // A valid GTIN replaces the internal code in the code field.
        if (Gtin.isGtinOk(ean)) {
            codigo = ean;
        }

        bw.append("P2").
                append(formatarCpfCnpj(map.get("cnpjfilial"))).
                append(formatarString(codigo, 14)).
                append(formatarNumero(Util.apenasNumeros((String) map.get("cest")), 7)).
                append(formatarNumero(ncm, 8)).
                append(formatarString(map.get("nome"), 50)).
                append(formatarString(unidadeMedida, 6)).
                append((CharSequence) map.get("iat")).
                append(ippt).
                append(tributacao).
                append(formatarBigDecimal(preco, 12, 2)).
                append(novaLinha());
    }

}
