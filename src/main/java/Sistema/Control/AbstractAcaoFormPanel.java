/*
 * Action that owns one FormPanel and shows it in the PDV display when it is set. It also turns
 * failures from background work into on-screen messages.
 */
package Sistema.Control;

import Sistema.Componentes.FormPanel;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

public abstract class AbstractAcaoFormPanel<P extends FormPanel> extends AbstractAcao {

    private P formPanel;

    public P getFormPanel() {
        return formPanel;
    }

    public void setFormPanel(P formPanel) {
        this.formPanel = formPanel;
        getPC().setAreaDisplay(formPanel);
    }

    protected void trataExceptionSwingWork(Exception e) {
        // Unwraps one level of cause, such as a wrapper around a worker's failure. An exception
        // with no cause is reported as itself.
        Throwable causa = e.getCause() == null ? e : e.getCause();
        if (causa instanceof UnicoMensagemUsuarioException) {
            getPC().exibeMensagem(((UnicoMensagemUsuarioException) causa).getCodigo(), causa.getMessage());
        } else {
            getPC().getLog().escreveErro("SYSERR  ", causa);
            // String.valueOf turns a null message into the text "null" instead of failing.
            getPC().exibeMensagem("PDV999", String.valueOf(causa.getMessage()));
        }
    }
}
