// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo.pafecf;

public class Ecf {

    private String numeroSerie;

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }
}
