/*
 * Base for PAF file writers. gerarRegistro reads a list of result rows that
 * RegistroPafHelper.exportar serialized to a file, runs calcularHash on each row, then passes it
 * to an Escritor. The formatar helpers turn row values into fixed-width text fields that linha
 * joins with CRLF endings, so a subclass builds each record by concatenating helpers in layout
 * order.
 */
package unipaf.geracaoarquivo;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.util.*;

import java.io.*;
import java.math.*;
import java.time.temporal.TemporalAccessor;
import java.util.List;

public abstract class AbstractGeraRegistroPaf {

    /**
     * Writes one row; IOException propagates out of gerarRegistro as PDV435.
     */
    public interface Escritor {
        void escreve(MapResultSet map) throws IOException;
    }

    /**
     * Default is empty; subclasses override it to produce their records.
     */
    public void gerar() {
    }

    /**
     * Called on each row before it is written, so the row can be checked or marked first.
     */
    public abstract void calcularHash(MapResultSet map, String tabela);

    /**
     * The unchecked cast relies on the file holding exactly the List<MapResultSet> that exportar
     * wrote.
     */
    @SuppressWarnings("unchecked")
    protected void gerarRegistro(String tabela, File arquivo, Escritor escritor) {
        // A missing file means no rows for that record type and produces nothing, not an error.
        if (!arquivo.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(arquivo))) {
            for (MapResultSet map : (List<MapResultSet>) in.readObject()) {
                calcularHash(map, tabela);
                escritor.escreve(map);
            }
        } catch (IOException | ClassNotFoundException e) {
            // Read failures, and classes that cannot be resolved on deserialization, both become
            // PDV435.
            throw new UnicoException("PDV435", e);
        }
    }

    protected String formatarString(Object s, int tamanho) {
        // Pads to the width, then cuts to it: ("ABCDEF", 3) gives "ABC", ("A", 3) gives "A  ", and
        // null gives all spaces.
        return String.format("%-" + tamanho + "s", s == null ? "" : s).substring(0, tamanho);
    }

    protected String formatarNumero(Object s, int tamanho) {
        // Keeps the rightmost tamanho characters of the padded value, so a longer value loses its
        // leading characters: "123" at width 2 gives "23".
        String numero = Util.zeroEsquerda(s == null ? "" : s.toString().trim(), tamanho);
        return numero.substring(numero.length() - tamanho);
    }

    protected String formatarCpfCnpj(Object s) {
        // Digits only, in a 14-character numeric field.
        return formatarNumero(Util.apenasNumeros((String) s), 14);
    }

    protected String formatarBigDecimal(Object valor, int tamanho, int casas) {
        // The sign is dropped, and a null value counts as zero. Example: 12.345 with casas 2
        // rounds half-even to 12.34, the unscaled value is 1234, and at width 8 the field ends in
        // 1234 with no decimal point.
        BigDecimal v = valor == null ? BigDecimal.ZERO : ((BigDecimal) valor).abs();
        return formatarNumero(v.setScale(casas, RoundingMode.HALF_EVEN).unscaledValue().toString(), tamanho);
    }

    protected String formatarData(Object data) {
        // A null date gives an 8-character field built from an empty value, keeping the record
        // width; otherwise the date is written as yyyyMMdd.
        return data == null ? formatarNumero("", 8) : Util.formataDataHora((TemporalAccessor) data, "yyyyMMdd");
    }

    protected String formatarHora(Object hora) {
        // A null time gives a 6-character field; otherwise HHmmss.
        return hora == null ? formatarNumero("", 6) : Util.formataDataHora((TemporalAccessor) hora, "HHmmss");
    }

    protected String formatarEcf(MapResultSet map, boolean completo) {
        // The complete form is serial 20 + MF 1 + type 7 + brand 20 + model 20 = 68 characters.
        // The short form is serial 20 + MF 1 + model 20 + user 2 = 43.
        String ecf = formatarString(map.get("ecfserie"), 20) + formatarString(map.get("ecfmf"), 1);
        if (completo) {
            return ecf + formatarString(map.get("ecftipo"), 7) + formatarString(map.get("ecfmarca"), 20)
                    + formatarString(map.get("ecfmodelo"), 20);
        }
        return ecf + formatarString(map.get("ecfmodelo"), 20) + formatarNumero(map.get("ecfusuario"), 2);
    }

    protected String formatarItem(MapResultSet map) {
        // Item and promotion discounts are summed. A null in either throws, since add needs both
        // values.
        BigDecimal desconto = ((BigDecimal) map.get("descontoitem")).add((BigDecimal) map.get("descontopromocao"));
        BigDecimal acrescimo = (BigDecimal) map.get("acrescimoitem");
        // Fields are 14 + 100 + 7 + 3 + 8 + 8 + 8 + 14 = 162 characters. The total is gross −
        // discount + surcharge: 10.00 − 1.00 + 0.50 = 9.50, written as 950 in a 14-wide field.
        return formatarString(map.get("produto"), 14) + formatarString(map.get("nome"), 100)
                + formatarBigDecimal(map.get("quantidade"), 7, 3) + formatarString(map.get("unidademedida"), 3)
                + formatarBigDecimal(map.get("precounitario"), 8, 2) + formatarBigDecimal(desconto, 8, 2)
                + formatarBigDecimal(acrescimo, 8, 2) + formatarBigDecimal(((BigDecimal) map.get("precobruto")).subtract(desconto).add(acrescimo), 14, 2);
    }

    protected String formatarTotais(MapResultSet map) {
        // 14 + 13 + 13 + 14 + 1 = 55 characters; the last one is S when canceladodata is set,
        // otherwise N.
        return formatarBigDecimal(map.get("subtotal"), 14, 2) + formatarBigDecimal(map.get("desconto"), 13, 2)
                + formatarBigDecimal(map.get("acrescimo"), 13, 2) + formatarBigDecimal(map.get("valor"), 14, 2)
                + (map.get("canceladodata") == null ? "N" : "S");
    }

    protected String linha(String... campos) {
        // Fields join with no separator, and every line ends in CRLF.
        return String.join("", campos) + novaLinha();
    }

    protected String novaLinha() {
        return "\r\n";
    }

    protected boolean isHashValido(MapResultSet map) {
        // Only an explicit FALSE marks a row invalid; a missing or null flag counts as valid.
        return !Boolean.FALSE.equals(map.get("ishashvalido"));
    }
}
