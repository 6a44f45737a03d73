/*
 * One DAV item built from a result row. The fields are read once in the constructor and exposed
 * through getters only.
 */
package unipaf.pojo;

import br.intelidata.commons.core.util.MapResultSet;

import java.math.BigDecimal;

public class ItemDav {

    private int numeroitem;
    private String produto;
    private BigDecimal quantidade;
    private BigDecimal precounitario;
    private BigDecimal precobruto;
    private BigDecimal descontoitem;
    private BigDecimal descontopromocao;
    private BigDecimal acrescimoitem;
    private boolean brinde;
    /**
     * Boxed, so a row without tipokit leaves it null.
     */
    private Integer tipoKit;
    private boolean cancelado;

    /**
     * The casts need the exact column types. A missing or null numeroitem, brinde or cancelado
     * throws when unboxed, and a wrong type throws ClassCastException.
     */
    public ItemDav(MapResultSet map) {
        numeroitem = (Integer) map.get("numeroitem");
        produto = (String) map.get("produto");
        quantidade = (BigDecimal) map.get("quantidade");
        precounitario = (BigDecimal) map.get("precounitario");
        precobruto = (BigDecimal) map.get("precobruto");
        descontoitem = (BigDecimal) map.get("descontoitem");
        descontopromocao = (BigDecimal) map.get("descontopromocao");
        acrescimoitem = (BigDecimal) map.get("acrescimoitem");
        brinde = (Boolean) map.get("brinde");
        // The only read that accepts null.
        tipoKit = (Integer) map.get("tipokit");
        cancelado = (Boolean) map.get("cancelado");
    }

    public int getNumeroitem() {
        return numeroitem;
    }

    public String getProduto() {
        return produto;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public BigDecimal getPrecounitario() {
        return precounitario;
    }

    public BigDecimal getPrecobruto() {
        return precobruto;
    }

    public BigDecimal getDescontoitem() {
        return descontoitem;
    }

    public BigDecimal getDescontopromocao() {
        return descontopromocao;
    }

    public BigDecimal getAcrescimoitem() {
        return acrescimoitem;
    }

    public boolean isBrinde() {
        return brinde;
    }

    public Integer getTipoKit() {
        return tipoKit;
    }

    public boolean isCancelado() {
        return cancelado;
    }
}
