// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo;

public class Filial {

    private Long codigo;
    private String cnpj;
    private String ie;
    private String im;
    private String razaoSocial;

    public Filial(Long codigo, String cnpj, String ie, String im, String razaoSocial) {
        this.codigo = codigo;
        this.cnpj = cnpj;
        this.ie = ie;
        this.im = im;
        this.razaoSocial = razaoSocial;
    }

    public Long getCodigo() {
        return codigo;
    }

    public String getCnpj() {
        return cnpj;
    }

    public String getIe() {
        return ie;
    }

    public String getIm() {
        return im;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }
}
