// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo.enuns.pafecf;

import br.intelidata.commons.domain.pojo.enuns.AbstractEnum;

public class StatusReplicacao extends AbstractEnum {

    public static final StatusReplicacao OPERACAO_REPLICADA = new StatusReplicacao(1, "Operação replicada");
    public static final StatusReplicacao CANCELAMENTO_PENDENTE = new StatusReplicacao(2, "Cancelamento pendente");

    private StatusReplicacao(int id, String descricao) {
        super(id, descricao);
    }
}
