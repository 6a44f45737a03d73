// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo.enuns.pafecf;

import br.intelidata.commons.domain.pojo.enuns.AbstractEnum;

public class TipoOperacao extends AbstractEnum {

    public static final TipoOperacao DESCARGA_PREVENDAS = new TipoOperacao(1, "Descarga de pré-vendas");

    private TipoOperacao(int id, String descricao) {
        super(id, descricao);
    }
}
