// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.modulo.pdv.regranegocio;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.domain.pojo.PosIntegrado;

import java.util.List;

public class PosIntegradoRN {

    private static final PosIntegradoRN instance = new PosIntegradoRN();

    public static PosIntegradoRN getInstance() {
        return instance;
    }

    public PosIntegrado buscarPorId(Long id) {
        List<MapResultSet> lista = Banco.consulta("select descricaotela from posintegrado where id = ?", id);
        if (lista.isEmpty()) {
            return null;
        }
        PosIntegrado pos = new PosIntegrado();
        pos.setDescricaoTela((String) lista.get(0).get("descricaotela"));
        return pos;
    }
}
