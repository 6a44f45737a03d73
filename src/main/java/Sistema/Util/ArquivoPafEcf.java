/*
 * Lists the file paths named in md5.txt in the working folder, one per non-blank line, trimmed. A
 * missing md5.txt gives an empty list, and a read error is wrapped in UnicoException PDV003.
 */
package Sistema.Util;

import br.intelidata.commons.core.execoes.UnicoException;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class ArquivoPafEcf {

    private final String path;

    public ArquivoPafEcf(String path) {
        this.path = path;
    }

    public static List<ArquivoPafEcf> getLista() {
        List<ArquivoPafEcf> lista = new ArrayList<>();
        if (Files.exists(Paths.get("md5.txt"))) {
            try {
                for (String linha : Files.readAllLines(Paths.get("md5.txt"))) {
                    if (!linha.isBlank()) {
                        lista.add(new ArquivoPafEcf(linha.trim()));
                    }
                }
            } catch (IOException e) {
                throw new UnicoException("PDV003", e);
            }
        }
        return lista;
    }

    /**
     * Returns the last path element, so lib/app.jar gives app.jar.
     */
    public String getNome() {
        return new File(path).getName();
    }

    public String getPath() {
        return path;
    }
}
