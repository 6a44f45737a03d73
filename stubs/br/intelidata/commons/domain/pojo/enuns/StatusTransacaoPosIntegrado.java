// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo.enuns;

public class StatusTransacaoPosIntegrado extends AbstractEnum {

    public static final StatusTransacaoPosIntegrado PENDENTE = new StatusTransacaoPosIntegrado(0, "Pendente");
    public static final StatusTransacaoPosIntegrado CONFIRMADO = new StatusTransacaoPosIntegrado(1, "Confirmado");

    private StatusTransacaoPosIntegrado(int id, String descricao) {
        super(id, descricao);
    }
}
