/*
 * Integration tests for the fiscal menu actions. They drive each action through PdvControl, fill
 * its form fields, trigger it, then check either the message shown or the lines of the generated
 * file. Database rows are seeded with sql, and rows printed on the fiscal printer come from
 * imprime. Helpers such as esperaMensagem, assinado, mfd, espera, sql and HOJE come from
 * TesteBase.
 */
package Requisitos;

import static org.junit.jupiter.api.Assertions.*;

import Requisitos.Control.MenuFiscal.*;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Banco;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

class MenuFiscalTest extends TesteBase {

    /**
     * Prints one line as a managerial report and returns the resulting COO, which later tests use
     * as a range bound.
     */
    private int imprime(String linha) {
        pc.getImpressoraFiscal().imprimeRelatorioGerencial("01", List.of(linha));
        return pc.getImpressoraFiscal().getCOO(0);
    }

    /**
     * Covers both selection modes of the file, by date and by COO, and the check that rejects a
     * reversed COO range.
     */
    @Test
    void ato1704PorDataEPorCoo() throws Exception {
        int coo = imprime("linha do ato");
        ArquivoAto1704MFDAcao acao = new ArquivoAto1704MFDAcao();
        pc.executaAcao(acao);
        // Triggering before the dates are filled must bring up the prompt for the initial date.
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Informe a data inicial");
        acao.getFormPanel().getTextDataInicial().setText(HOJE);
        acao.getFormPanel().getTextDataFinal().setText(HOJE);
        acao.trataRequisicaoFuncao(3);
        // substring(21) removes the 21-character prefix "Foi gerado o arquivo ", leaving the file
        // path.
        File arquivo = new File(esperaMensagem("Foi gerado o arquivo ").substring(21));
        assertTrue(assinado(arquivo).stream().anyMatch(l -> l.endsWith(" linha do ato")));

        // Index 1 switches the form to a COO range.
        acao.getFormPanel().getComboSelecao().setSelectedIndex(1);
        acao.getFormPanel().getTextCooInicial().setText("" + coo);
        // The final COO is one below the initial one, which must be rejected.
        acao.getFormPanel().getTextCooFinal().setText("" + (coo - 1));
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Coo inicial > Coo final");
        acao.getFormPanel().getTextCooFinal().setText("" + coo);
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Foi gerado");
        // A range of a single COO yields exactly two lines.
        assertEquals(2, assinado(arquivo).size());
    }

    @Test
    void espelhoMfdPorCoo() throws Exception {
        imprime("fora");
        int coo = imprime("dentro");
        EspelhoMfdAcao acao = new EspelhoMfdAcao();
        pc.executaAcao(acao);
        acao.getFormPanel().getCmbSelecao().setSelectedIndex(1);
        acao.getFormPanel().getTextCOOInicial().setText("" + coo);
        acao.getFormPanel().getTextCOOFinal().setText("" + coo);
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Foi gerado o arquivo");
        assertTrue(assinado(new File("pafecf/espelhomfd.txt")).get(1).endsWith(" dentro"));
    }

    /**
     * Generates twice to check that a second run succeeds over the files left by the first.
     */
    @Test
    void arquivoMfd() throws Exception {
        imprime("linha da mfd");
        MFMFDBinarioAcao acao = new MFMFDBinarioAcao(true);
        pc.executaAcao(acao);
        String nome = "pafecf/" + acao.getFormPanel().getTextArquivo().getText();
        for (int vez = 0; vez < 2; vez++) {
            // Clearing the message first makes esperaMensagem wait for the new message, not the
            // previous run's.
            pc.getPainelEntradaSaida().habilitaMensagem("");
            acao.trataRequisicaoFuncao(3);
            esperaMensagem("Foram gerados os arquivos");
        }
        assertTrue(nome.endsWith(".mfd") && new File(nome).exists());
        assertTrue(assinado(new File(nome.replace(".mfd", ".txt"))).stream().anyMatch(l -> l.endsWith("linha da mfd")));
    }

    /**
     * Stock starts at 10, and one finalized operation sells 3. The reading must leave a balance of
     * 7.000 and record one stock row.
     */
    @Test
    void leituraDaMemoriaFiscal() throws Exception {
        sql("insert into produto (codigo, saldo) values ('P1', 10)", "insert into operacao (id, finalizada) values (1, true)",
                "insert into item (idoperacao, produto, quantidade) values (1, 'P1', 3)");
        MemoriaFiscalAcao acao = new MemoriaFiscalAcao();
        pc.executaAcao(acao);
        acao.getFormPanel().getCmbSelecao().setSelectedIndex(1);
        // Range selection with empty fields throws the prompt, not a displayed message.
        assertEquals("Informe a redução z inicial", assertThrows(UnicoMensagemUsuarioException.class, () -> acao.trataRequisicaoFuncao(3)).getMessage());
        acao.getFormPanel().getTextReducao1().setText("1");
        acao.getFormPanel().getTextReducao2().setText("2");
        acao.getFormPanel().getCmbTipo().setSelectedIndex(1);
        acao.trataRequisicaoFuncao(3);
        // Standby returning on screen marks the end of the action.
        espera(() -> pc.getAreaDisplay() == pc.getPainelStandBy());
        assertTrue(mfd().contains("LEITURA DA MEMORIA FISCAL\n") && mfd().contains("SIMPLIFICADA REDUCOES 1 A 2"));
        // The issued-document row of tipo 6 must carry the printer's latest COO.
        assertEquals(List.of(pc.getImpressoraFiscal().getCOO(0), "7.000"), List.of(Banco.consulta("select coo from documentoemitido where tipo = 6").get(0).get("coo"),
                Banco.consulta("select saldo from produto").get(0).get("saldo").toString()));
        assertEquals(1, Banco.consulta("select * from estoque").size());
    }

    /**
     * Runs the action once and returns the lines of the file named in the success message.
     */
    private static List<String> gera(ArquivosPafAcao<?> acao) throws Exception {
        pc.getPainelEntradaSaida().habilitaMensagem("");
        acao.trataRequisicaoFuncao(3);
        return assinado(new File(esperaMensagem("Foi gerado o arquivo ").substring(21)));
    }

    /**
     * DAV 2 is linked to finalized operation 1 through item.numerodav, so the default filter lists
     * only DAV 1, and index 1 lists both.
     */
    @Test
    void controleDavEmAbertoETodos() throws Exception {
        sql("insert into dav (numerodav, datadav, titulo, valor) values (1, date '2026-01-02', 'Orcamento', 10), (2, current_date, 'Pedido', 20)",
                "insert into operacao (id, finalizada) values (1, true)", "insert into item (idoperacao, numerodav) values (1, 2)");
        ControleDavAcao acao = new ControleDavAcao();
        pc.executaAcao(acao);
        assertEquals(List.of("1;2026-01-02;Orcamento;10.00"), gera(acao));
        acao.getFormPanel().getCmbFiltro().setSelectedIndex(1);
        assertEquals(2, gera(acao).size());
    }

    /**
     * DAV 2 dates from 2020 and falls outside today's period, leaving the DAV 1 line followed by
     * the open account of table 7.
     */
    @Test
    void requisicoesExternasDoPeriodo() throws Exception {
        sql("insert into dav (numerodav, datadav) values (1, current_date), (2, date '2020-01-01')",
                "insert into contacliente (mesa, abertura) values (7, current_timestamp)");
        RequisicaoExternaAcao acao = new RequisicaoExternaAcao();
        pc.executaAcao(acao);
        acao.getFormPanel().getTxtPeriodoInicial().setText(HOJE);
        acao.getFormPanel().getTxtPeriodoFinal().setText(HOJE);
        List<String> linhas = gera(acao);
        assertTrue(linhas.size() == 2 && linhas.get(0).startsWith("DAV;1;") && linhas.get(1).startsWith("CONTA;7;"));
    }

    /**
     * Month 13 is rejected. Of the four operations, the 2020 one is outside the month and the one
     * with an empty CPF/CNPJ is not identified, so "111" alone matches one buyer and an empty
     * filter yields 2 lines.
     */
    @Test
    void vendasIdentificadasDoMes() throws Exception {
        sql("insert into operacao (finalizada, data, cpfcnpj) values (true, current_timestamp, '111'), (true, current_timestamp, '222'), "
                + "(true, current_timestamp, ''), (true, timestamp '2020-01-01 10:00:00', '111')");
        VendasIdentificadasAcao acao = new VendasIdentificadasAcao();
        pc.executaAcao(acao);
        acao.getFormPanel().getTextMes().setText("13");
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Informe o mês entre 1 e 12");
        acao.getFormPanel().getTextMes().setText("" + LocalDate.now().getMonthValue());
        acao.getFormPanel().getTextAno().setText("" + LocalDate.now().getYear());
        acao.getFormPanel().getTextCpfCnpj().setText("111");
        assertTrue(gera(acao).get(0).startsWith("111;"));
        acao.getFormPanel().getTextCpfCnpj().setText("");
        assertEquals(2, gera(acao).size());
    }

    /**
     * In local mode the file comes out and paf/fichatecnica.txt is not created. In network mode
     * the action fetches from a local HTTP server and that file then exists.
     */
    @Test
    void indiceTecnicoMovidoEmModoLocalEBaixadoEmModoRede() throws Exception {
        sql("insert into fichatecnica values ('P1', 'I1', 0.5)");
        TabIndTecProducaoAca acao = new TabIndTecProducaoAca();
        pc.executaAcao(acao);
        assertEquals(List.of("P1;I1;0.500"), gera(acao));
        assertFalse(new File("paf/fichatecnica.txt").exists());

        // Port 0 takes any free port, read back below to build the server address.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        servidor.createContext("/", troca -> {
            // Serves the requested path relative to the working directory.
            byte[] conteudo = Files.readAllBytes(Paths.get("." + troca.getRequestURI().getPath()));
            troca.sendResponseHeaders(200, conteudo.length);
            troca.getResponseBody().write(conteudo);
            troca.close();
        });
        servidor.start();
        pc.getConfiguracao().setProperty("Pdv.ModoOperacaoRede", "true");
        pc.getConfiguracao().setProperty("Pdv.EnderecoServidor", "http://localhost:" + servidor.getAddress().getPort());
        assertEquals(List.of("P1;I1;0.500"), gera(acao));
        // Stops at once, after the network-mode generation completes.
        servidor.stop(0);
        assertTrue(new File("paf/fichatecnica.txt").exists());
    }
}
