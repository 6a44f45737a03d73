// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.modulo.pdv.regranegocio;

import br.intelidata.commons.core.sistema.*;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.domain.pojo.PosIntegradoPagamento;

import java.util.*;

public class PosIntegradoPagamentoRN {

    private static final PosIntegradoPagamentoRN instance = new PosIntegradoPagamentoRN();

    public static PosIntegradoPagamentoRN getInstance() {
        return instance;
    }

    public List<PosIntegradoPagamento> buscarPendentesAceitePorUUIDOperacao(String uuid) {
        List<PosIntegradoPagamento> lista = new ArrayList<>();
        for (MapResultSet map : Banco.consulta("select * from posintegradopagamento where uuidoperacao = ? and idsupervisor is null", uuid)) {
            lista.add(new PosIntegradoPagamento(map));
        }
        return lista;
    }

    public void setAceiteSupervisor(Sessao sessao, String uuid, Long idSupervisor) {
        Banco.executa("update posintegradopagamento set idsupervisor = ? where uuidoperacao = ? and idsupervisor is null", idSupervisor, uuid);
    }
}
