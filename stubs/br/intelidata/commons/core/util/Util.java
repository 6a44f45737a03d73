// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.util;

import br.intelidata.commons.core.execoes.UnicoException;

import java.io.*;
import java.math.BigDecimal;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.*;

public class Util {

    public static final BigDecimal CEM = new BigDecimal(100);

    public static String getAppDir() {
        return new File("").getAbsolutePath();
    }

    public static String getArquivo(String pasta, String nome) {
        File dir = new File(getAppDir(), pasta);
        // Creates the folder if it is missing before returning the path.
        dir.mkdirs();
        return dir.toPath().resolve(nome).toString();
    }

    public static String getHexString(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }

    public static String getMd5String(String caminho) {
        File arquivo = new File(caminho);
        if (!arquivo.isFile()) {
            // A missing path gives an empty string rather than an error.
            return "";
        }
        try {
            return getHexString(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(arquivo.toPath())));
        } catch (Exception e) {
            throw new UnicoException("UTL001", e);
        }
    }

    public static void excluirArquivo(File arquivo) {
        // The result of File.delete is ignored, so a failed delete goes unreported.
        arquivo.delete();
    }

    public static void renomearArquivo(File origem, File destino) {
        try {
            Files.move(origem.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UnicoException("UTL002", e);
        }
    }

    public static void copiarArquivo(File origem, File destino) {
        try {
            Files.copy(origem.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UnicoException("UTL003", e);
        }
    }

    public static String formataNumero(Number valor, String mascara) {
        // Always uses Brazilian Portuguese symbols, so decimals print with a comma.
        return new DecimalFormat(mascara, new DecimalFormatSymbols(new Locale("pt", "BR"))).format(valor);
    }

    /** Formatted, then zero-padded on the left to tamanho (0: as formatted). */
    public static String formataNumero(Number valor, String mascara, int tamanho) {
        return zeroEsquerda(formataNumero(valor, mascara), tamanho);
    }

    public static String formataDataHora(TemporalAccessor data, String padrao) {
        return DateTimeFormatter.ofPattern(padrao).format(data);
    }

    public static boolean stringNullOrEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static int string2int(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            // Null or unparsable input gives 0.
            return 0;
        }
    }

    public static boolean collectionNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean listNullOrEmpty(List<?> l) {
        return collectionNullOrEmpty(l);
    }

    public static void espera(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static String zeroEsquerda(String s, int tamanho) {
        return padl(s, tamanho, '0');
    }

    public static String padl(String s, int tamanho) {
        return padl(s, tamanho, ' ');
    }

    private static String padl(String s, int tamanho, char c) {
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        while (sb.length() < tamanho) {
            sb.insert(0, c);
        }
        return sb.toString();
    }

    public static String apenasNumeros(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    public static <T extends Comparable<T>> int compararObjetos(T a, T b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return a.compareTo(b);
    }
}
