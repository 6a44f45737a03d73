// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo.enuns;

public class TipoTransacaoPosIntegrado extends AbstractEnum {

    public static final TipoTransacaoPosIntegrado CREDITO = new TipoTransacaoPosIntegrado(1, "Crédito");

    private TipoTransacaoPosIntegrado(int id, String descricao) {
        super(id, descricao);
    }
}
