/*
 * Base of PDV actions: executa starts the action, and PdvControl routes keys to the two hooks. F1
 * to F12 arrive as 1 to 12 and other keys as raw codes, and both hooks do nothing by default.
 */
package Sistema.Control;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

public abstract class AbstractAcao {

    protected PdvControl getPC() {
        return PdvControl.getPdvControl();
    }

    public abstract void executa() throws UnicoMensagemUsuarioException;

    public void trataRequisicaoFuncao(int numero) throws UnicoMensagemUsuarioException {
    }

    public void trataRequisicaoControle(int numero) throws UnicoMensagemUsuarioException {
    }
}
