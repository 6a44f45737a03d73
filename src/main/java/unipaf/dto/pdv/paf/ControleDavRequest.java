/*
 * Request carrying the emAberto flag and a PafArquitetura; arquitetura has a setter only.
 */
package unipaf.dto.pdv.paf;

import Requisitos.PafArquitetura;

public class ControleDavRequest {

    private boolean emAberto;
    private PafArquitetura arquitetura;

    public boolean isEmAberto() {
        return emAberto;
    }

    public void setEmAberto(boolean emAberto) {
        this.emAberto = emAberto;
    }

    public void setArquitetura(PafArquitetura arquitetura) {
        this.arquitetura = arquitetura;
    }
}
