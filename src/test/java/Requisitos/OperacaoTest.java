/*
 * Exercises PAF-ECF routines against the shared PdvControl from TesteBase. Each test seeds tables
 * with sql(), then runs a gerencial report, the print-queue worker, the pre-sale unloading, the
 * interrupted-sale recovery or the ECF authorization check. It then checks the printer journal
 * read by mfd(), the message panel, the database rows and the printer's COO and grand total. Rows,
 * configuration and any open coupon are reset by TesteBase before each test. Files written to the
 * working directory stay on disk unless a test deletes them, as autorizacaoDaEcf does with md5.txt
 * and ecf.properties.
 */
package Requisitos;

import static org.junit.jupiter.api.Assertions.*;

import Requisitos.Control.MenuFiscal.ControleDavAcao;
import Requisitos.RN.*;
import Requisitos.Utils.ImpressoraFiscalControle;

import Sistema.RN.Operacao.OperacaoContexto;
import Sistema.Remoto.ClientPafFactory;
import Sistema.View.Pdv;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Operacao;

import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.*;

import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

import unipaf.pojo.DavPdv;

class OperacaoTest extends TesteBase {

    @Test
    void identificacaoDoPafEcf() throws Exception {
        // md5.txt lists autenticado.jar, so the report is expected to print an MD-5 line for each
        // of the two files, computed by Util.getMd5String on the same paths.
        Files.writeString(Paths.get("autenticado.jar"), "x");
        Files.writeString(Paths.get("md5.txt"), "autenticado.jar\n");
        // Two ECFs share the CNPJ 11222333000181 and OUTRA has another. The final assertion
        // expects AA1, then BE091010100011200001, which is not inserted here, then ZZ9, and
        // nothing in between.
        sql("insert into ecf (numeroserie, cnpjfilial) values ('ZZ9', '11222333000181'), ('AA1', '11222333000181'), ('OUTRA', '99')");
        assertTrue(RelatoriosGerenciaisPafEcf.identificacaoPafEcf(pc));
        String mfd = mfd();
        assertTrue(mfd.contains("autenticado.jar MD-5: " + Util.getMd5String("autenticado.jar")) && mfd.contains("md5.txt   MD-5: " + Util.getMd5String("md5.txt")));
        // (?s) lets .* cross line breaks, and each [^\n]* allows any prefix on a line before the
        // serial, so the three serials must sit on consecutive lines in that order.
        assertTrue(mfd.matches("(?s).*ECFs autorizados:\n[^\n]* AA1\n[^\n]* BE091010100011200001\n[^\n]* ZZ9\n.*"));
    }

    @Test
    void parametrosDeConfiguracao() throws Exception {
        assertTrue(RelatoriosGerenciaisPafEcf.parametrosConfiguracao(pc));
        assertTrue(mfd().contains("RELATORIO GERENCIAL 02\n") && mfd().contains("Perfil de requisitos configurado: V"));
    }

    @Test
    void contasEmAbertoETransferencias() throws Exception {
        // getCOO(0) is the last document's COO. It stays equal after the first call, which runs
        // with contacliente empty, so no document is printed, yet the call still returns true.
        int coo = pc.getImpressoraFiscal().getCOO(0);
        assertTrue(RelatoriosGerenciaisPafEcf.relatorioContasEmAberta(pc, true));
        assertEquals(coo, pc.getImpressoraFiscal().getCOO(0));
        // Mesa 7 gets a fixed opening time so its printed line can be matched exactly. Mesa 8 is
        // closed by the update right after insertion.
        sql("insert into contacliente (mesa, abertura, valor) values (7, timestamp '2026-01-02 10:30:00', 30), (8, current_timestamp, 5)",
                "update contacliente set aberta = false where mesa = 8",
                "insert into transferenciaconta values (current_timestamp, 1, 2, 'P1', 3)");
        // The second report runs with Pdv.CaixaReplicador on. limpa resets the configuration
        // before the next test.
        pc.getConfiguracao().setProperty("Pdv.CaixaReplicador", "true");
        assertTrue(RelatoriosGerenciaisPafEcf.relatorioContasEmAberta(pc, true));
        assertTrue(RelatoriosGerenciaisPafEcf.transferenciasContas(pc));
        // Mesa 7 is printed with 2026-01-02 10:30 as 02/01/26 10:30 and 30 as 30,00 with a decimal
        // comma. The transfer is printed as a semicolon-separated line with the quantity 3 as
        // 3.000.
        assertTrue(mfd().contains("RELATORIO GERENCIAL 04\n") && mfd().contains("7     02/01/26 10:30      30,00\n") && mfd().contains(";1;2;P1;3.000"));
    }

    @Test
    void filaDeImpressaoNoModoRede() throws Exception {
        // A Pdv view is attached because the end of the test drives the DAV control screen and
        // checks which panel is displayed.
        pc.setPdv(new Pdv(pc));
        pc.getConfiguracao().setProperty("Pdv.ModoOperacaoRede", "true");
        int coo = pc.getImpressoraFiscal().getCOO(0);
        // The DAV 5 queue row carries its printable text in objeto, with char(10) as the line
        // break. The second row points at account 9 (mesa 3), whose single item P1 is 2 x 6.
        sql("insert into contacliente (id, mesa, abertura, valor) values (9, 3, current_timestamp, 12)",
                "insert into itemconta values (9, 'P1', 2, 6)",
                "insert into filapdv (codigodav, objeto) values (5, 'DAV 5' || char(10) || 'linha do dav')",
                "insert into filapdv (idcontacliente) values (9)");
        // While filapdv is renamed, the worker started next cannot read its queue for about 1.5 s.
        // The test expects it to survive those failures and print both rows once the name is
        // restored.
        sql("alter table filapdv rename to f");
        DescarregaFilaImpressao.getInstance().iniciar();
        Util.espera(1500);
        sql("alter table f rename to filapdv");
        // espera polls for up to about 10 s until no row is left unprinted. Only then is the
        // singleton worker paused and the results read.
        espera(() -> Banco.consulta("select id from filapdv where not impresso").isEmpty());
        DescarregaFilaImpressao.getInstance().pausa();
        // The DAV must be the first document after the saved COO, and that number, coo + 1, must
        // be written back to its queue row.
        assertEquals(coo + 1, Banco.consulta("select coo from filapdv where codigodav = 5").get(0).get("coo"));
        assertTrue(mfd().contains("linha do dav") && mfd().contains("CONFERENCIA DE MESA 3"));
        // Printing the table check for mesa 3 is expected to close account 9, the only row in
        // contacliente.
        assertEquals(false, Banco.consulta("select aberta from contacliente").get(0).get("aberta"));
        // Opening the DAV control screen and pressing Escape must bring the display back to the
        // standby panel.
        pc.executaAcao(new ControleDavAcao());
        pc.trataTecla(KeyEvent.VK_ESCAPE);
        assertSame(pc.getPainelStandBy(), pc.getAreaDisplay());
    }

    /**
     * Calls descarregaPreVenda directly and expects the user-message exception, returning its text
     * so callers can match part of it.
     */
    private static String descarregaComErro(DavPdv dav) {
        return assertThrows(UnicoMensagemUsuarioException.class, () -> new CancelaPreVenda().descarregaPreVenda(dav)).getMessage();
    }

    @Test
    void descarregaPreVendasComBrindeApesarDeUmaSemItem() throws Exception {
        // A is taxed T at 18 and B is F. DAV 2 has no items. DAV 3 has A at 2 x 5 with a 1.00
        // discount (9.00), a cancelled B for 4 and a B gift for 5.
        sql("insert into produto (codigo, tributacao, aliquotaicmsinterna) values ('A', 'T', 18), ('B', 'F', 0)", "insert into finalizador values (1, 'Dinheiro')",
                "insert into dav (numerodav) values (2), (3)", "insert into itemdav (numerodav, numeroitem, produto, quantidade, precounitario, precobruto, descontoitem, cancelado, brinde) "
                        + "values (3, 1, 'A', 2, 5, 10, 1, false, false), (3, 2, 'B', 1, 4, 4, 0, true, false), (3, 3, 'B', 1, 5, 5, 0, false, true)");
        // get(1) takes DAV 3 from the pending list before it is unloaded, so the same object can
        // be offered again at the end.
        DavPdv dav = ClientPafFactory.getIt(pc).buscarPreVendasPendentes().get(1);
        // The grand total must rise by exactly 9.00, the value of DAV 3's first item (2 x 5.00 -
        // 1.00), even though the sale is cancelled afterwards.
        BigDecimal gt = pc.getImpressoraFiscal().getGrandeTotal().add(new BigDecimal("9.00"));
        // Unloads every pending pre-sale. DAV 2 fails with the no-item message, but DAV 3 must
        // still be processed.
        new Pdv(pc).descarregaPreVendas();
        assertEquals("Documento sem item", mensagem());
        // DAV 3 must leave one finalized operation of 9.00, marked as a pre-sale cancellation by
        // user 1.
        assertEquals("{finalizada=true, valor=9.00, canceladousuario=1, historico=Cancelamento de pré-venda, replicacao=1}",
                Banco.consulta("select finalizada, valor, canceladousuario, historico, replicacao from operacao").get(0).toString());
        // The journal must show item 1 as totalizer, quantity x price and value, item 2 printed
        // and then cancelled at -4.00, and the cancellation of the closed coupon for 9.00.
        assertTrue(mfd().contains("T1800 2.000x5.00 9.00\n") && mfd().contains("CANCELAMENTO ITEM 2 -4.00") && mfd().contains("VALOR R$ 9.00\n"));
        assertEquals(gt, pc.getImpressoraFiscal().getGrandeTotal());
        // Only DAV 2 remains pending.
        assertEquals(1, ClientPafFactory.getIt(pc).buscarPreVendasPendentes().size());

        // Offering DAV 3 again must be refused as already used.
        assertTrue(descarregaComErro(dav).contains("já utilizado"));
        // Emptying operacao removes the already-used block. Pointing item 2 at the unregistered
        // product X then makes the next attempt fail on the product lookup, even though that item
        // is cancelled.
        sql("delete from operacao", "update itemdav set produto = 'X' where numeroitem = 2");
        assertTrue(descarregaComErro(ClientPafFactory.getIt(pc).buscarPreVendasPendentes().get(1)).contains("X do DAV não cadastrado"));
    }

    @Test
    void recuperaVendaInterrompidaSoQuandoAEcfConfere() {
        // Operation 1 has item 1 at 10 with a 1 discount and a 0.5 surcharge, and a cancelled item
        // 2.
        sql("insert into produto (codigo, nome) values ('A', 'Arroz')", "insert into item (idoperacao, numero, produto, quantidade, precobruto, descontoitem, "
                + "acrescimoitem, cancelado) values (1, 1, 'A', 1, 10, 1, 0.5, false), (1, 2, 'A', 1, 5, 0, 0, true)");
        // The ECF coupon gets a sale with the same values as operation 1's non-cancelled item, so
        // printer and database agree.
        pc.getImpressoraFiscal().venderItem("A", "Arroz", "F1", BigDecimal.ONE, BigDecimal.TEN, BigDecimal.ONE, new BigDecimal("0.5"));
        Operacao operacao = new Operacao();
        operacao.setId(1L);
        pc.setOperacaoContexto(new OperacaoContexto(operacao));
        // Recovery must succeed and show the sale panel listing item 001 with its discount and
        // surcharge lines. The cancelled item 2 must not appear.
        assertTrue(new RecuperaVendaInterrompida().recuperaUltimaVenda() && pc.getAreaDisplay() instanceof JScrollPane);
        assertTrue(pc.getPainelVenda().getText().matches("001 A +Arroz .*\n +Desconto +-1.00\n +Acréscimo \\+0.50\n"));

        // A second sale of 10 with no discount is added to the coupon left open, so the ECF no
        // longer matches the database and recovery must refuse.
        pc.getImpressoraFiscal().venderItem("A", "Arroz", "F1", BigDecimal.ONE, BigDecimal.TEN, BigDecimal.ZERO, BigDecimal.ZERO);
        pc.setOperacaoContexto(new OperacaoContexto(operacao));
        assertFalse(new RecuperaVendaInterrompida().recuperaUltimaVenda());
    }

    @Test
    void autorizacaoDaEcf() throws Exception {
        // Without ecf.properties, the check must report the missing encrypted authorization file.
        new File("ecf.properties").delete();
        assertTrue(PafEcfUtil.isNotAutorizadaExibeMensagem());
        assertEquals("Arquivo criptografado de autorização da ecf não encontrado", mensagem());
        // With Pdv.Ecf false, both checks report the printer as authorized even though no file
        // exists.
        pc.getConfiguracao().setProperty("Pdv.Ecf", "false");
        assertTrue(PafEcfUtil.isAutorizada() && pc.isImpressoraFiscalAutorizada());

        pc.getConfiguracao().setProperty("Pdv.Ecf", "true");
        new File("md5.txt").delete();
        // Keys 1 to 7 are all set to x, and the check must reject the serial number.
        Files.writeString(Paths.get("ecf.properties"), "1=x\n2=x\n3=x\n4=x\n5=x\n6=x\n7=x");
        assertTrue(PafEcfUtil.isNotAutorizadaExibeMensagem());
        assertEquals("Número de série não autorizado", mensagem());
        ImpressoraFiscalControle controle = new ImpressoraFiscalControle();
        // The control record gets an encrypted serial-number password, GT 1234.56, LMF month 5 of
        // 2026, the PAF's MD5 and version, and the serial, and grava writes it.
        controle.setSenha(ImpressoraFiscalControle.encriptaNumeroSerie("1;ECF;BE091010100011200001;X;0"));
        controle.setGtAtual(new BigDecimal("1234.56"));
        controle.setMesLmf(5);
        controle.setAnoLmf(2026);
        controle.setMd5(pc.getMd5());
        controle.setVersaoPaf("8.6.1");
        controle.setNumeroSerie("BE091010100011200001");
        controle.grava();
        // Authorization must still fail after grava, and the printer must carry the same error
        // message.
        assertFalse(PafEcfUtil.isAutorizada() || pc.isImpressoraFiscalAutorizada());
        assertEquals("Número de série não autorizado", pc.getImpressoraFiscal().getMensagemErro());
        controle = new ImpressoraFiscalControle();
        // A fresh controle loaded from the file must give back the GT, month and year as written,
        // with isValido false.
        controle.carrega();
        assertEquals("1234.56 5 2026 false", controle.getGtAtual() + " " + controle.getMesLmf() + " " + controle.getAnoLmf() + " " + controle.isValido());
        // The file is removed so it cannot affect the authorization state seen by other tests.
        new File("ecf.properties").delete();
    }
}
