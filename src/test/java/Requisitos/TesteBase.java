/*
 * Shared fixture for the PAF-ECF tests: one PdvControl for all of them, a reset before each test,
 * and helpers for SQL, polling, reading the message panel and the printer journal, and checking
 * signed files.
 */
package Requisitos;

import static org.junit.jupiter.api.Assertions.assertTrue;

import Requisitos.Utils.GeraAssinaturaEAD;

import Sistema.Componentes.TextData;
import Sistema.Control.PdvControl;
import Sistema.Util.Configuracao;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.Util;

import java.io.File;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;

public abstract class TesteBase {

    /**
     * Taken once from the static getter, this instance is shared by every test class, so whatever
     * limpa does not reset carries over between tests.
     */
    protected static final PdvControl pc = PdvControl.getPdvControl();
    protected static final String HOJE = LocalDate.now().format(TextData.FORMATO);

    @BeforeEach
    void limpa() {
        // Deletes the rows of every table that show tables lists, naming each from its table_name
        // column. Tables are emptied, not dropped.
        Banco.consulta("show tables").forEach(tabela -> Banco.executa("delete from " + tabela.get("table_name")));
        pc.getConfiguracao().putAll(new Configuracao());
        // Closes any coupon a test left open. The result is ignored, so nothing fails when no
        // coupon is open.
        pc.getImpressoraFiscal().fechaCupom();
        // Clears the panel so that mensagem() only sees text from the current test.
        pc.getPainelEntradaSaida().habilitaMensagem("");
    }

    protected static void sql(String... comandos) {
        Arrays.stream(comandos).forEach(Banco::executa);
    }

    protected static void espera(BooleanSupplier condicao) {
        // Polls up to 200 times at 50 ms, about 10 s in all, and then asserts the condition once
        // more so that a timeout fails the test.
        for (int i = 0; i < 200 && !condicao.getAsBoolean(); i++) {
            Util.espera(50);
        }
        assertTrue(condicao.getAsBoolean());
    }

    protected static String esperaMensagem(String texto) {
        espera(() -> mensagem().contains(texto));
        // Returns the whole panel text rather than texto, so callers can parse the rest of the
        // message.
        return mensagem();
    }

    protected static String mensagem() {
        return pc.getPainelEntradaSaida().getText();
    }

    protected static String mfd() throws Exception {
        return Files.readString(Paths.get("ecf/mfd.txt"));
    }

    protected static List<String> assinado(File arquivo) throws Exception {
        List<String> linhas = Files.readAllLines(arquivo.toPath());
        // The EAD line is removed, so the returned list holds only the data lines.
        String ead = linhas.remove(linhas.size() - 1);
        // The signature is deterministic: signing the lines again must give the same EAD line.
        Path copia = Files.write(Paths.get("assinado.txt"), linhas);
        GeraAssinaturaEAD.assinaArquivo(copia.toString());
        assertTrue(ead.startsWith("EAD") && Files.readString(copia).endsWith(ead));
        return linhas;
    }
}
