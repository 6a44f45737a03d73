/*
 * Loads settings from the bundled pdv.properties and then from a pdv.properties in the working
 * folder when one is present. The local file loads second, so its keys override the bundled ones.
 * An I/O failure on either file becomes UnicoException PDV001.
 */
package Sistema.Util;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.util.Util;

import java.io.*;
import java.nio.file.*;
import java.util.Properties;

public class Configuracao extends Properties {

    public Configuracao() {
        try (InputStream in = getClass().getResourceAsStream("/pdv.properties")) {
            load(in);
            if (Files.exists(Paths.get("pdv.properties"))) {
                try (InputStream local = new FileInputStream("pdv.properties")) {
                    load(local);
                }
            }
        } catch (IOException e) {
            throw new UnicoException("PDV001", e);
        }
    }

    public int getInt(String chave) {
        return Util.string2int(getProperty(chave));
    }

    public int getInt(String chave, int padrao) {
        String valor = getProperty(chave);
        // A null or empty value gives the default, whereas the one-argument getInt passes the raw
        // value straight to string2int.
        return Util.stringNullOrEmpty(valor) ? padrao : Util.string2int(valor);
    }

    public boolean getBoolean(String chave) {
        // A missing key reads as false; only true, in any letter case after trimming, gives true.
        return Boolean.parseBoolean(getProperty(chave, "false").trim());
    }

    public String getCodigoRelatorioGerencial(String chave) {
        // A missing key gives an empty string, and values are trimmed.
        return getProperty(chave, "").trim();
    }
}
