package Requisitos;

import Requisitos.Control.MenuFiscal.ControleDavAcao;

import Sistema.Control.AbstractAcao;
import Sistema.View.Pdv;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class ProgramaTest extends TesteBase {

    @Test
    void executaAcaoMostraAMensagemDaAcaoEEscVoltaAoCaixaDisponivel() {
        new Pdv(pc);
        pc.executaAcao(new AbstractAcao() {
            @Override
            public void executa() throws UnicoMensagemUsuarioException {
                throw new UnicoMensagemUsuarioException("TST1", "Falhou a ação");
            }
        });
        assertEquals("Falhou a ação", mensagem());

        pc.executaAcao(new ControleDavAcao());
        pc.trataTecla(KeyEvent.VK_ESCAPE);
        assertSame(pc.getPainelStandBy(), pc.getAreaDisplay());
        assertEquals("Caixa Disponível", pc.getPainelStandBy().getText());
    }
}
