package unipaf.geracaoarquivo;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.util.*;

import java.io.*;
import java.math.*;
import java.time.temporal.TemporalAccessor;
import java.util.List;

public abstract class AbstractGeraRegistroPaf {

    public interface Escritor {
        void escreve(MapResultSet map) throws IOException;
    }

    public void gerar() {
    }

    public abstract void calcularHash(MapResultSet map, String tabela);

    /** Each row of the file, its hash checked, goes to the escritor; no file, no lines. */
    @SuppressWarnings("unchecked")
    protected void gerarRegistro(String tabela, File arquivo, Escritor escritor) {
        if (!arquivo.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(arquivo))) {
            for (MapResultSet map : (List<MapResultSet>) in.readObject()) {
                calcularHash(map, tabela);
                escritor.escreve(map);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new UnicoException("PDV435", e);
        }
    }

    protected String formatarString(String s, int tamanho) {
        String texto = s == null ? "" : s;
        return String.format("%-" + tamanho + "s", texto).substring(0, tamanho);
    }

    protected String formatarNumero(String s, int tamanho) {
        String numero = Util.zeroEsquerda(s == null ? "" : s.trim(), tamanho);
        return numero.substring(numero.length() - tamanho);
    }

    protected String formatarNumero(Number n, int tamanho) {
        return formatarNumero(n == null ? "0" : n.toString(), tamanho);
    }

    protected String formatarCpfCnpj(String s) {
        return formatarNumero(Util.apenasNumeros(s), 14);
    }

    /** Without separator, with the decimals, zero-padded: 12.5 (12, 2) gives 000000001250. */
    protected String formatarBigDecimal(BigDecimal valor, int tamanho, int casas) {
        BigDecimal v = valor == null ? BigDecimal.ZERO : valor.abs();
        return formatarNumero(v.setScale(casas, RoundingMode.HALF_EVEN).unscaledValue().toString(), tamanho);
    }

    protected String formatarData(TemporalAccessor data) {
        return data == null ? formatarNumero("", 8) : Util.formataDataHora(data, "yyyyMMdd");
    }

    protected String formatarHora(TemporalAccessor hora) {
        return hora == null ? formatarNumero("", 6) : Util.formataDataHora(hora, "HHmmss");
    }

    /** The ECF of the row: serial, MF, then type, brand and model (completo) or model and user. */
    protected String formatarEcf(MapResultSet map, boolean completo) {
        String ecf = formatarString((String) map.get("ecfserie"), 20) + formatarString((String) map.get("ecfmf"), 1);
        if (completo) {
            return ecf + formatarString((String) map.get("ecftipo"), 7) + formatarString((String) map.get("ecfmarca"), 20)
                    + formatarString((String) map.get("ecfmodelo"), 20);
        }
        return ecf + formatarString((String) map.get("ecfmodelo"), 20) + formatarNumero((Integer) map.get("ecfusuario"), 2);
    }

    /** Code, description, quantity (3 decimals), unit, unit price, discount, surcharge and total of an item row. */
    protected String formatarItem(MapResultSet map) {
        BigDecimal desconto = ((BigDecimal) map.get("descontoitem")).add((BigDecimal) map.get("descontopromocao"));
        BigDecimal acrescimo = (BigDecimal) map.get("acrescimoitem");
        return formatarString((String) map.get("produto"), 14) + formatarString((String) map.get("nome"), 100)
                + formatarBigDecimal((BigDecimal) map.get("quantidade"), 7, 3) + formatarString((String) map.get("unidademedida"), 3)
                + formatarBigDecimal((BigDecimal) map.get("precounitario"), 8, 2) + formatarBigDecimal(desconto, 8, 2)
                + formatarBigDecimal(acrescimo, 8, 2) + formatarBigDecimal(((BigDecimal) map.get("precobruto")).subtract(desconto).add(acrescimo), 14, 2);
    }

    /** Subtotal, discount, surcharge, total and cancelled (S/N) of an operation row. */
    protected String formatarTotais(MapResultSet map) {
        return formatarBigDecimal((BigDecimal) map.get("subtotal"), 14, 2) + formatarBigDecimal((BigDecimal) map.get("desconto"), 13, 2)
                + formatarBigDecimal((BigDecimal) map.get("acrescimo"), 13, 2) + formatarBigDecimal((BigDecimal) map.get("valor"), 14, 2)
                + (map.get("canceladodata") == null ? "N" : "S");
    }

    protected String novaLinha() {
        return "\r\n";
    }

    protected boolean isHashValido(MapResultSet map) {
        return !Boolean.FALSE.equals(map.get("ishashvalido"));
    }
}
