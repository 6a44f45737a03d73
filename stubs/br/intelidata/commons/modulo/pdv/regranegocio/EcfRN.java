// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.modulo.pdv.regranegocio;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.domain.pojo.pafecf.Ecf;

import java.util.*;

public class EcfRN {

    private static final EcfRN instance = new EcfRN();

    public static EcfRN getInstance() {
        return instance;
    }

    public List<Ecf> buscarListaEcfPorFilial(String cnpj) {
        List<Ecf> lista = new ArrayList<>();
        for (MapResultSet map : Banco.consulta("select numeroserie from ecf where cnpjfilial = ?", cnpj)) {
            Ecf ecf = new Ecf();
            ecf.setNumeroSerie((String) map.get("numeroserie"));
            lista.add(ecf);
        }
        return lista;
    }
}
