/*
 * Request for identified sales: a year and month, an optional CPF/CNPJ filter, printer parameters
 * and a PafArquitetura.
 */
package unipaf.dto.pdv.paf;

import Requisitos.PafArquitetura;

import br.intelidata.commons.core.sistema.Sessao;

public class VendaIdentificadaRequest {

    private ParametrosArquivoPaf param;
    private PafArquitetura arquitetura;
    /**
     * Default to 0 when unset.
     */
    private int ano;
    private int mes;
    /**
     * In the tests, an empty value lists every identified buyer and a value selects one buyer.
     */
    private String cpfCnpj;
    private Sessao sessao;

    /**
     * Setter-only fields; no getter reads them back here.
     */
    public void setParam(ParametrosArquivoPaf param) {
        this.param = param;
    }

    public PafArquitetura getArquitetura() {
        return arquitetura;
    }

    public void setArquitetura(PafArquitetura arquitetura) {
        this.arquitetura = arquitetura;
    }

    public int getAno() {
        return ano;
    }

    public void setAno(int ano) {
        this.ano = ano;
    }

    public int getMes() {
        return mes;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public void setSessao(Sessao sessao) {
        this.sessao = sessao;
    }
}
