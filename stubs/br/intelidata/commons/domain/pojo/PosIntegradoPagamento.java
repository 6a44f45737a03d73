// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo;

import java.math.BigDecimal;
import br.intelidata.commons.domain.pojo.enuns.StatusTransacaoPosIntegrado;
import br.intelidata.commons.domain.pojo.enuns.TipoTransacaoPosIntegrado;

public class PosIntegradoPagamento {

    private StatusTransacaoPosIntegrado status;
    private Long idPosIntegrado;
    private TipoTransacaoPosIntegrado tipoTransacao;
    private BigDecimal valor;
    private String nsu;

    public StatusTransacaoPosIntegrado getStatus() {
        return status;
    }

    public void setStatus(StatusTransacaoPosIntegrado status) {
        this.status = status;
    }

    public Long getIdPosIntegrado() {
        return idPosIntegrado;
    }

    public void setIdPosIntegrado(Long idPosIntegrado) {
        this.idPosIntegrado = idPosIntegrado;
    }

    public TipoTransacaoPosIntegrado getTipoTransacao() {
        return tipoTransacao;
    }

    public void setTipoTransacao(TipoTransacaoPosIntegrado tipoTransacao) {
        this.tipoTransacao = tipoTransacao;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getNsu() {
        return nsu;
    }

    public void setNsu(String nsu) {
        this.nsu = nsu;
    }
}
