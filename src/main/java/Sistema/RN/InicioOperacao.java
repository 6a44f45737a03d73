/*
 * Starts a new operation: it generates a random UUID, inserts the operation row with the type id
 * and the current time, and makes a fresh OperacaoContexto the current one in PdvControl.
 */
package Sistema.RN;

import Sistema.Control.PdvControl;
import Sistema.RN.Operacao.OperacaoContexto;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.domain.pojo.Operacao;
import br.intelidata.commons.domain.pojo.enuns.pafecf.TipoOperacao;

import java.util.UUID;

public class InicioOperacao {

    public OperacaoContexto iniciaNovaOperacao(TipoOperacao tipo) {
        Operacao operacao = new Operacao();
        operacao.setUuid(UUID.randomUUID());
        // The value returned by the insert becomes the operation id, which later item, payment and
        // finalisation rows reference.
        operacao.setId(Banco.insere("insert into operacao (uuid, tipo, data) values (?, ?, ?)",
                operacao.getUuid().toString(), tipo.getId(), DataHoraFactory.getDataHora()));
        OperacaoContexto contexto = new OperacaoContexto(operacao);
        PdvControl.getPdvControl().setOperacaoContexto(contexto);
        return contexto;
    }
}
