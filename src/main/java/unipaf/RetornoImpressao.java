/*
 * Holds the COO of a printed document together with the fiscal printer's brand, serial, model,
 * additional-memory flag and type. Only coo can be read back here; the printer fields have setters
 * only.
 */
package unipaf;

public class RetornoImpressao {

    /**
     * Stays 0 until setCoo is called.
     */
    private int coo;
    private String ecfMarca;
    private String ecfSerie;
    private String ecfModelo;
    private String ecfMfAdicional;
    private String ecfTipo;

    public int getCoo() {
        return coo;
    }

    public void setCoo(int coo) {
        this.coo = coo;
    }

    public void setEcfMarca(String ecfMarca) {
        this.ecfMarca = ecfMarca;
    }

    public void setEcfSerie(String ecfSerie) {
        this.ecfSerie = ecfSerie;
    }

    public void setEcfModelo(String ecfModelo) {
        this.ecfModelo = ecfModelo;
    }

    public void setEcfMfAdicional(String ecfMfAdicional) {
        this.ecfMfAdicional = ecfMfAdicional;
    }

    public void setEcfTipo(String ecfTipo) {
        this.ecfTipo = ecfTipo;
    }
}
