/*
 * Reads Pdv.PerfilPafEcf from the controller's configuration, or "" when unset; the sessao
 * argument is not consulted.
 */
package unipaf;

import Sistema.Control.PdvControl;

import br.intelidata.commons.core.sistema.Sessao;

public class PerfilPafEcf {

    public static String getPerfilConfigurado(Sessao sessao) {
        return PdvControl.getPdvControl().getConfiguracao().getProperty("Pdv.PerfilPafEcf", "");
    }
}
