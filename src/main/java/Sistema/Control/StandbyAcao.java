/*
 * Puts the register in its idle state: logs the action, resets the menu, clears the info line and
 * shows the standby panel with an available-register message.
 */
package Sistema.Control;

public class StandbyAcao extends AbstractAcao {

    @Override
    public void executa() {
        getPC().getLog().escreve("ACAO    ", getClass().getSimpleName());
        getPC().getPainelMenu().iniciaMenu();
        getPC().getPainelInfo().setaMensagem("");
        getPC().getPainelStandBy().escreveMensagem("Caixa Disponível");
        getPC().setAreaDisplay(getPC().getPainelStandBy());
    }
}
