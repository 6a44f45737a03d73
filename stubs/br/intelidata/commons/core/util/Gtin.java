// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.util;

public class Gtin {

    public static boolean isGtinOk(String gtin) {
        if (gtin == null || !gtin.matches("\\d{8}|\\d{12,14}")) {
            return false;
        }
        int soma = 0;
        for (int i = gtin.length() - 2, peso = 3; i >= 0; i--, peso = 4 - peso) {
            soma += (gtin.charAt(i) - '0') * peso;
        }
        return (10 - soma % 10) % 10 == gtin.charAt(gtin.length() - 1) - '0';
    }
}
