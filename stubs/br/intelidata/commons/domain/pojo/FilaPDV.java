// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo;

public class FilaPDV {

    private Long id;
    private Long idContaCliente;
    private Long codigoDav;
    private Object objeto;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdContaCliente() {
        return idContaCliente;
    }

    public void setIdContaCliente(Long idContaCliente) {
        this.idContaCliente = idContaCliente;
    }

    public Long getCodigoDav() {
        return codigoDav;
    }

    public void setCodigoDav(Long codigoDav) {
        this.codigoDav = codigoDav;
    }

    public Object getObjeto() {
        return objeto;
    }

    public void setObjeto(Object objeto) {
        this.objeto = objeto;
    }
}
