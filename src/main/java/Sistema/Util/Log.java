/*
 * Appends one timestamped line per call to pdv.log in the working directory, followed by the stack
 * trace when an error is given. Both public methods go through one synchronized writer, so lines
 * from concurrent callers do not interleave.
 */
package Sistema.Util;

import br.intelidata.commons.core.util.DataHoraFactory;

import java.io.*;
import java.nio.charset.StandardCharsets;

public class Log {

    public void escreve(String tag, String texto) {
        escreve(tag, texto, null);
    }

    public void escreveErro(String tag, Throwable erro) {
        escreve(tag, erro.toString(), erro);
    }

    private synchronized void escreve(String tag, String texto, Throwable erro) {
        // The file is opened in append mode and closed on every call, so each line reaches disk at
        // once.
        try (PrintWriter out = new PrintWriter(new FileWriter("pdv.log", StandardCharsets.UTF_8, true))) {
            out.println(DataHoraFactory.getDataHora() + " " + tag + " " + texto);
            if (erro != null) {
                erro.printStackTrace(out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
