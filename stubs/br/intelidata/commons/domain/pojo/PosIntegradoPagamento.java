// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo;

import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.domain.pojo.enuns.*;

import java.math.BigDecimal;

public class PosIntegradoPagamento {

    private StatusTransacaoPosIntegrado status;
    private Long idPosIntegrado;
    private TipoTransacaoPosIntegrado tipoTransacao;
    private BigDecimal valor;
    private String nsu;

    public PosIntegradoPagamento(MapResultSet map) {
        status = EnumUtils.getPorId(StatusTransacaoPosIntegrado.class, (Integer) map.get("status"));
        idPosIntegrado = (Long) map.get("idposintegrado");
        tipoTransacao = EnumUtils.getPorId(TipoTransacaoPosIntegrado.class, (Integer) map.get("tipotransacao"));
        valor = (BigDecimal) map.get("valor");
        nsu = (String) map.get("nsu");
    }

    public StatusTransacaoPosIntegrado getStatus() {
        return status;
    }

    public Long getIdPosIntegrado() {
        return idPosIntegrado;
    }

    public TipoTransacaoPosIntegrado getTipoTransacao() {
        return tipoTransacao;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public String getNsu() {
        return nsu;
    }
}
