package Sistema.Util;

import br.intelidata.commons.core.util.DataHoraFactory;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Log {

    public synchronized void escreve(String tag, String texto) {
        try (PrintWriter out = new PrintWriter(new FileWriter("pdv.log", true))) {
            out.println(DataHoraFactory.getDataHora() + " " + tag + " " + texto);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void escreveErro(String tag, Throwable erro) {
        try (PrintWriter out = new PrintWriter(new FileWriter("pdv.log", true))) {
            out.println(DataHoraFactory.getDataHora() + " " + tag + " " + erro);
            erro.printStackTrace(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
