/*
 * Request with one flag, naoGerarSemContasEmAberto, false by default.
 */
package unipaf.dto.pdv.paf;

public class RelatorioGourmetRequest {

    private boolean naoGerarSemContasEmAberto;

    public boolean isNaoGerarSemContasEmAberto() {
        return naoGerarSemContasEmAberto;
    }

    public void setNaoGerarSemContasEmAberto(boolean naoGerarSemContasEmAberto) {
        this.naoGerarSemContasEmAberto = naoGerarSemContasEmAberto;
    }
}
