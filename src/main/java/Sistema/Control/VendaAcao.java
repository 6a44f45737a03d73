/*
 * Switches the screen to the sale panel, wrapped in a scroll pane, after logging and resetting the
 * menu. The recuperada flag marks a sale restored after an interruption.
 */
package Sistema.Control;

import javax.swing.JScrollPane;

public class VendaAcao extends AbstractAcao {

    private final String mensagem;
    private final boolean recuperada;

    public VendaAcao(String mensagem, boolean recuperada) {
        this.mensagem = mensagem;
        this.recuperada = recuperada;
    }

    @Override
    public void executa() {
        getPC().getLog().escreve("ACAO    ", getClass().getSimpleName() + (recuperada ? " recuperada" : ""));
        getPC().getPainelMenu().iniciaMenu();
        // A recovered sale always shows its fixed notice, so the mensagem passed to the
        // constructor is shown only for a fresh sale.
        getPC().getPainelInfo().setaMensagem(recuperada ? "Venda recuperada" : mensagem);
        getPC().setAreaDisplay(new JScrollPane(getPC().getPainelVenda()));
    }
}
