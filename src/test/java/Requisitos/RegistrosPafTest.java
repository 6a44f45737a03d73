/*
 * Checks the PAF-ECF register files three ways: the full file generated through the fiscal menu
 * action, the P2 product lines written by GeraRegistroPafP on its own, and the per-ECF movement
 * file in local mode and in network mode with an unreachable server. produtos() seeds the two
 * products used by the first two tests. The full file is read back through TesteBase.assinado,
 * which also checks its signature line.
 */
package Requisitos;

import static org.junit.jupiter.api.Assertions.*;

import Requisitos.Control.MenuFiscal.RegistrosPafEcfAcao;
import Requisitos.RN.GeracaoArquivo.PafEcf.GeraRegistroPafP;
import Requisitos.RN.MovimentoEcf;

import Sistema.UniPafSistema;

import br.intelidata.commons.core.sistema.Banco;

import java.io.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;

import javax.swing.*;

import org.junit.jupiter.api.Test;

import unipaf.HashPafEcf;
import unipaf.dto.pdv.paf.RegistroPafRequest;
import unipaf.geracaoarquivo.pafecf.RegistroPafHelper;

class RegistrosPafTest extends TesteBase {

    /**
     * A has a base price of 10, a branch price of 12 and a pauta price of 5. B is a service with a
     * branch price of 0, stock -1.5 and a null hash.
     */
    private static void produtos() {
        sql("insert into produto (id, codigo, nome, ean, unidademedida, tipo, ippt, iat, ncm, tributacao, aliquotaicmsinterna, preco, precofilial, precopauta1, saldo, hash) "
                + "values (1, 'A', 'Arroz', '4006381333931', 'UN', 'P', 'T', 'A', '10063021', 'T', 18, 10, 12, 5, 4, 0), (2, 'B', 'Servico', '123', 'KG', 'S', 'P', 'T', '1', 'IS', 0, 3, 0, 0, -1.5, null)");
        // A's hash is computed from A's row as stored, so it has to come after the insert and is
        // then written back through a parameterised update.
        Banco.executa("update produto set hash = ? where id = 1", HashPafEcf.getInstance().gerarHash(Banco.consulta("select * from produto where id = 1").get(0), "produto"));
    }

    @Test
    void registrosDoPafEcf() throws Exception {
        produtos();
        // Seeds one row for each source the registers read: sale and payment, DAV, open table
        // account, Z reduction with its totalizer, issued document, and an operation that has an
        // access key.
        sql("insert into finalizador values (1, 'Dinheiro')",
                "insert into operacao (id, finalizada, data, valor) values (1, true, current_timestamp, 9)",
                "insert into item (idoperacao, produto, quantidade, precobruto) values (1, 'A', 1, 10), (2, 'B', 1, 3)",
                "insert into pagamento (idoperacao, finalizador, valor, trococartao) values (1, 1, 9, 2)",
                "insert into dav (numerodav, datadav) values (3, current_date)",
                "insert into itemdav (numerodav, produto, quantidade, precobruto) values (3, 'A', 1, 10)",
                "insert into contacliente (id, mesa, abertura) values (1, 4, current_timestamp)",
                "insert into itemconta values (1, 'B', 2, 3)",
                "insert into reducaoz values (1, 9, 1, current_date, current_timestamp, 100)",
                "insert into totalizadorreducao values (1, 'T1800', 100)",
                "insert into documentoemitido (data) values (current_timestamp)",
                "insert into operacao (id, finalizada, data, chaveacesso) values (2, true, current_timestamp, '352')");
        RegistrosPafEcfAcao acao = new RegistrosPafEcfAcao();
        pc.executaAcao(acao);
        // Function 3 pressed before any date is filled in must ask for the start date.
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Informe a data inicial");
        acao.getFormPanel().getTextDataInicial().setText(HOJE);
        acao.getFormPanel().getTextDataFinal().setText(HOJE);
        // After both dates are set to HOJE, layout index 1 is chosen, and pressing 3 must now
        // demand at least one product in the table.
        acao.getFormPanel().getComboLayout().setSelectedIndex(1);
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Adicione pelo menos um produto na tabela");
        // Components 7 and 9 are reached by position as the code field and its add button. X must
        // be refused and B added, and the X error must still be on the panel afterwards.
        for (String codigo : List.of("X", "B")) {
            ((JTextField) acao.getFormPanel().getComponent(7)).setText(codigo);
            ((JButton) acao.getFormPanel().getComponent(9)).doClick();
        }
        assertEquals("Produto não cadastrado: X", mensagem());
        acao.trataRequisicaoFuncao(3);
        // substring(21) strips the 21-character prefix "Foi gerado o arquivo " to leave the path.
        List<String> linhas = assinado(new File(esperaMensagem("Foi gerado o arquivo ").substring(21)));

        // Each register, P2 for the price and pauta of A and the price of B, E2 for B alone, in its layout's width.
        StringBuilder larguras = new StringBuilder();
        // A register ID is the first two characters of its line, or three for the lines starting
        // with R (R01 to R07). Each is recorded with its length, for example "U1 94".
        linhas.forEach(linha -> larguras.append(linha, 0, linha.charAt(0) == 'R' ? 3 : 2).append(' ').append(linha.length()).append(' '));
        assertEquals("U1 94 A2 48 P2 120 P2 120 P2 120 E2 111 E3 84 D2 218 D3 196 H2 137 S2 56 S3 147 R01 201 R02 103 R03 72 R04 181 R05 237 R06 71 R07 92 "
                + "J1 190 J2 246 ", larguras.toString());
        assertEquals("U111222333000181123456789     12345         Loja Exemplo Ltda                                 ", linhas.get(0));
        // Index 5 is B's E2 line. Stock -1.5 appears as -000001500, a sign followed by nine digits
        // with three implied decimals (1.500 becomes 000001500).
        assertEquals("E211222333000181B             000000000000001Servico                                           KG    -000001500", linhas.get(5));
    }

    @Test
    void p2PrecoDaFilialPautaTributacaoGtinEHash() throws Exception {
        produtos();
        RegistroPafRequest request = new RegistroPafRequest();
        request.setParam(UniPafSistema.getParametrosArquivoPaf());
        // exportarRegistros runs first with the system's PAF parameters; GeraRegistroPafP then
        // writes its lines into the writer passed to it.
        new RegistroPafHelper(request).exportarRegistros();
        StringWriter saida = new StringWriter();
        // Closing the BufferedWriter in try-with-resources flushes it before saida is read.
        try (BufferedWriter bw = new BufferedWriter(saida)) {
            new GeraRegistroPafP(bw).gerar();
        }
        // A is expected twice, once with its branch price 12.00 and once with its pauta price
        // 5.00, as the 12-digit price 000000001200 then 000000000500. B gets its base price of
        // 3.00 because its branch price is 0.
        String arroz = "P2112223330001814006381333931 000000010063021Arroz                                             UN    ATT18000000000";
        assertEquals(arroz + "01200\r\n" + arroz + "00500\r\nP211222333000181B             000000000000000Servico                                           KG????TTI0000000000000300\r\n",
                saida.toString());
    }

    @Test
    void movimentoPorEcfLocalERedeSemServidor() throws Exception {
        // The file name is the serial 99999910100011200001 followed by HOJE with its slashes
        // removed.
        File arquivo = new File("pafecf/99999910100011200001" + HOJE.replace("/", "") + ".txt");
        // The file is deleted first so that exists() proves this run wrote it.
        arquivo.delete();
        new MovimentoEcf().gerar(LocalDate.now());
        assertTrue(arquivo.exists() && mensagem().startsWith("Foi gerado o arquivo"));

        arquivo.delete();
        pc.getConfiguracao().setProperty("Pdv.ModoOperacaoRede", "true");
        // Nothing is expected to answer on localhost port 1. The file must still be written
        // locally and copied under paf/movimentoecf, and the failure must appear in pdv.log.
        pc.getConfiguracao().setProperty("Pdv.EnderecoServidor", "http://localhost:1");
        pc.getConfiguracao().setProperty("Pdv.ReplicarArquivoMovimentoEcf", "1");
        new MovimentoEcf().gerar(LocalDate.now());
        assertTrue(arquivo.exists() && new File("paf/movimentoecf/" + arquivo.getName()).exists());
        assertTrue(Files.readString(Paths.get("pdv.log")).contains("Sem comunicação com o servidor: http://localhost:1"));
    }
}
