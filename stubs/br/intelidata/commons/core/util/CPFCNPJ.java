// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.util;

public class CPFCNPJ {

    public static String formataCnpj(String cnpj) {
        String n = Util.zeroEsquerda(Util.apenasNumeros(cnpj), 14);
        return n.substring(0, 2) + "." + n.substring(2, 5) + "." + n.substring(5, 8) + "/" + n.substring(8, 12) + "-" + n.substring(12);
    }
}
