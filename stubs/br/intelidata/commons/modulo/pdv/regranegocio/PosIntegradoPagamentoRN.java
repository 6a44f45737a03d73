// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.modulo.pdv.regranegocio;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.sistema.Sessao;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.domain.pojo.PosIntegradoPagamento;
import br.intelidata.commons.domain.pojo.enuns.EnumUtils;
import br.intelidata.commons.domain.pojo.enuns.StatusTransacaoPosIntegrado;
import br.intelidata.commons.domain.pojo.enuns.TipoTransacaoPosIntegrado;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PosIntegradoPagamentoRN {

    private static final PosIntegradoPagamentoRN instance = new PosIntegradoPagamentoRN();

    public static PosIntegradoPagamentoRN getInstance() {
        return instance;
    }

    public List<PosIntegradoPagamento> buscarPendentesAceitePorUUIDOperacao(String uuid) {
        List<PosIntegradoPagamento> lista = new ArrayList<>();
        for (MapResultSet map : Banco.consulta("select * from posintegradopagamento where uuidoperacao = ? and idsupervisor is null", uuid)) {
            PosIntegradoPagamento pagamento = new PosIntegradoPagamento();
            pagamento.setStatus(EnumUtils.getPorId(StatusTransacaoPosIntegrado.class, (Integer) map.get("status")));
            pagamento.setIdPosIntegrado((Long) map.get("idposintegrado"));
            pagamento.setTipoTransacao(EnumUtils.getPorId(TipoTransacaoPosIntegrado.class, (Integer) map.get("tipotransacao")));
            pagamento.setValor((BigDecimal) map.get("valor"));
            pagamento.setNsu((String) map.get("nsu"));
            lista.add(pagamento);
        }
        return lista;
    }

    public void setAceiteSupervisor(Sessao sessao, String uuid, Long idSupervisor) {
        Banco.executa("update posintegradopagamento set idsupervisor = ? where uuidoperacao = ? and idsupervisor is null", idSupervisor, uuid);
    }
}
