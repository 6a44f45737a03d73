// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo.enuns;

public class TipoLiberacaoSupervisorPdv extends AbstractEnum {

    public static final TipoLiberacaoSupervisorPdv CIENCIA_TRANSACAO_PENDENTE_POS = new TipoLiberacaoSupervisorPdv(1, "Ciência de transação pendente no POS");

    private TipoLiberacaoSupervisorPdv(int id, String descricao) {
        super(id, descricao);
    }
}
