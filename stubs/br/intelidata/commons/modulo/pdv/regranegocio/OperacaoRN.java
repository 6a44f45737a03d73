// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.modulo.pdv.regranegocio;

import br.intelidata.commons.core.sistema.*;
import br.intelidata.commons.domain.pojo.Operacao;

public class OperacaoRN {

    private static final OperacaoRN instance = new OperacaoRN();

    public static OperacaoRN getInstance() {
        return instance;
    }

    public void gravarCancelamento(Operacao operacao, Sessao sessao) {
        Banco.executa("update operacao set canceladousuario = ?, canceladodata = ?, historico = ?, replicacao = ? where id = ?",
                operacao.getCanceladoUsuario(), operacao.getCanceladoData(), operacao.getHistorico(),
                operacao.getReplicacao().getId(), operacao.getId());
    }
}
