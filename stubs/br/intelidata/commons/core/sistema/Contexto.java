// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.sistema;

import br.intelidata.commons.domain.pojo.Filial;

public class Contexto {

    private static final Contexto instance = new Contexto();
    /**
     * Filial stays null until Sessao.setFilial is called.
     */
    private final Sessao sessao = new Sessao();

    public static Contexto getInstance() {
        return instance;
    }

    public Filial getFilial() {
        return sessao.getFilial();
    }

    public Sessao getSessao() {
        return sessao;
    }
}
