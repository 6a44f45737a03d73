// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo.enuns;

public class TipoKit extends AbstractEnum {

    public static final TipoKit KIT_COMPONENTE = new TipoKit(2, "Componente de kit");

    private TipoKit(int id, String descricao) {
        super(id, descricao);
    }
}
