// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo;

import br.intelidata.commons.core.util.MapResultSet;

import java.util.Arrays;

public class FilaPDV {

    private Long id;
    private Long idContaCliente;
    private Long codigoDav;
    private Object objeto;

    public FilaPDV(MapResultSet map) {
        id = (Long) map.get("id");
        idContaCliente = (Long) map.get("idcontacliente");
        codigoDav = (Long) map.get("codigodav");
        // objeto is a List of the stored text's lines, or null.
        objeto = map.get("objeto") == null ? null : Arrays.asList(((String) map.get("objeto")).split("\n"));
    }

    public Long getId() {
        return id;
    }

    public Long getIdContaCliente() {
        return idContaCliente;
    }

    public Long getCodigoDav() {
        return codigoDav;
    }

    public Object getObjeto() {
        return objeto;
    }
}
