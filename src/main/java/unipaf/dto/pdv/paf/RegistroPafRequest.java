/*
 * Parameters for exporting PAF records. The dates bound the SQL queries, and param supplies the
 * identification stamped into each exported row.
 */
package unipaf.dto.pdv.paf;

import Requisitos.PafArquitetura;

import br.intelidata.commons.core.sistema.Sessao;

import java.time.LocalDate;
import java.util.List;

public class RegistroPafRequest {

    /**
     * Both dates bind to SQL between, so both ends of the range are included.
     */
    private LocalDate dataInicial;
    private LocalDate dataFinal;
    /**
     * exportar reads this for every row, so it must be set before any export that returns rows.
     */
    private ParametrosArquivoPaf param;
    private List<Long> idProdutos;
    /**
     * Setter-only fields, not read back by getters here.
     */
    private Sessao sessao;
    private PafArquitetura arquitetura;
    private String ecfSerie;

    public LocalDate getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(LocalDate dataInicial) {
        this.dataInicial = dataInicial;
    }

    public LocalDate getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(LocalDate dataFinal) {
        this.dataFinal = dataFinal;
    }

    public ParametrosArquivoPaf getParam() {
        return param;
    }

    public void setParam(ParametrosArquivoPaf param) {
        this.param = param;
    }

    public List<Long> getIdProdutos() {
        return idProdutos;
    }

    public void setIdProdutos(List<Long> idProdutos) {
        this.idProdutos = idProdutos;
    }

    public void setSessao(Sessao sessao) {
        this.sessao = sessao;
    }

    public void setArquitetura(PafArquitetura arquitetura) {
        this.arquitetura = arquitetura;
    }

    public void setEcfSerie(String ecfSerie) {
        this.ecfSerie = ecfSerie;
    }
}
