package Requisitos;

import Requisitos.Control.MenuFiscal.*;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Banco;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ImpressoraFiscalTest extends TesteBase {

    private int imprimeGerencial(String linha) {
        pc.getImpressoraFiscal().imprimeRelatorioGerencial("01", List.of(linha));
        return pc.getImpressoraFiscal().getCOO(0);
    }

    @Test
    void ato1704PorDataEPorCoo() throws Exception {
        int coo = imprimeGerencial("linha do ato");
        ArquivoAto1704MFDAcao acao = new ArquivoAto1704MFDAcao();
        pc.executaAcao(acao);
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Informe a data inicial");

        acao.getFormPanel().getTextDataInicial().setText(HOJE);
        acao.getFormPanel().getTextDataFinal().setText(HOJE);
        acao.trataRequisicaoFuncao(3);
        String arquivo = esperaMensagem("Foi gerado o arquivo ").substring(21);
        assertTrue(String.join("\n", assinado(new File(arquivo))).contains("linha do ato"));

        acao.getFormPanel().getComboSelecao().setSelectedIndex(1);
        acao.getFormPanel().getTextCooInicial().setText("" + coo);
        acao.getFormPanel().getTextCooFinal().setText("" + coo);
        pc.getPainelEntradaSaida().habilitaMensagem("");
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Foi gerado o arquivo");
        assertTrue(assinado(new File(arquivo)).stream().allMatch(l -> Integer.parseInt(l.substring(0, 6)) == coo));

        acao.getFormPanel().getTextCooInicial().setText("" + (coo + 1));
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Coo inicial > Coo final");
    }

    @Test
    void espelhoMfdPorCooTrazSoAFaixa() throws Exception {
        imprimeGerencial("fora da faixa");
        int coo = imprimeGerencial("dentro da faixa");
        EspelhoMfdAcao acao = new EspelhoMfdAcao();
        pc.executaAcao(acao);
        acao.getFormPanel().getCmbSelecao().setSelectedIndex(1);
        acao.getFormPanel().getTextCOOInicial().setText("" + coo);
        acao.getFormPanel().getTextCOOFinal().setText("" + coo);
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Foi gerado o arquivo");
        String espelho = String.join("\n", assinado(new File("pafecf/espelhomfd.txt")));
        assertTrue(espelho.contains("dentro da faixa") && !espelho.contains("fora da faixa"));
    }

    @Test
    void arquivoMfdECopiaAssinada() throws Exception {
        imprimeGerencial("linha da mfd");
        MFMFDBinarioAcao acao = new MFMFDBinarioAcao(true);
        pc.executaAcao(acao);
        String nome = acao.getFormPanel().getTextArquivo().getText();
        acao.trataRequisicaoFuncao(3);
        esperaMensagem("Foram gerados os arquivos");
        assertTrue(nome.endsWith(".mfd") && new File("pafecf/" + nome).exists());
        assertTrue(assinado(new File("pafecf/" + nome.replace(".mfd", ".txt"))).stream().anyMatch(l -> l.contains("linha da mfd")));
    }

    @Test
    void leituraDaMemoriaFiscalBaixaOEstoqueEVoltaAoCaixa() throws Exception {
        sql("insert into produto (codigo, saldo) values ('P1', 10)",
                "insert into operacao (id, finalizada) values (1, true)",
                "insert into item (idoperacao, produto, quantidade) values (1, 'P1', 3)");
        MemoriaFiscalAcao acao = new MemoriaFiscalAcao();
        pc.executaAcao(acao);
        acao.getFormPanel().getCmbSelecao().setSelectedIndex(1);
        assertEquals("Informe a redução z inicial", assertThrows(UnicoMensagemUsuarioException.class, () -> acao.trataRequisicaoFuncao(3)).getMessage());

        acao.getFormPanel().getTextReducao1().setText("1");
        acao.getFormPanel().getTextReducao2().setText("2");
        acao.getFormPanel().getCmbTipo().setSelectedIndex(1);
        acao.trataRequisicaoFuncao(3);
        espera(() -> pc.getAreaDisplay() == pc.getPainelStandBy());
        assertTrue(mfd().contains("LEITURA DA MEMORIA FISCAL") && mfd().contains("SIMPLIFICADA REDUCOES 1 A 2"));
        assertEquals(pc.getImpressoraFiscal().getCOO(0), Banco.consulta("select coo from documentoemitido where tipo = 6").get(0).get("coo"));
        assertEquals(0, new BigDecimal("7").compareTo((BigDecimal) Banco.consulta("select saldo from produto").get(0).get("saldo")));
        assertEquals(1, Banco.consulta("select * from estoque").size());
    }
}
