// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.sistema;

import br.intelidata.commons.domain.pojo.Filial;

public class Sessao {

    private Filial filial;

    public Filial getFilial() {
        return filial;
    }

    public void setFilial(Filial filial) {
        this.filial = filial;
    }
}
