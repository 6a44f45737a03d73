// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo;

public class PosIntegrado {

    private String descricaoTela;

    public String getDescricaoTela() {
        return descricaoTela;
    }

    public void setDescricaoTela(String descricaoTela) {
        this.descricaoTela = descricaoTela;
    }
}
