package unipaf.pojo;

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
    private Integer tipoKit;
    private boolean cancelado;

    public int getNumeroitem() {
        return numeroitem;
    }

    public void setNumeroitem(int numeroitem) {
        this.numeroitem = numeroitem;
    }

    public String getProduto() {
        return produto;
    }

    public void setProduto(String produto) {
        this.produto = produto;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getPrecounitario() {
        return precounitario;
    }

    public void setPrecounitario(BigDecimal precounitario) {
        this.precounitario = precounitario;
    }

    public BigDecimal getPrecobruto() {
        return precobruto;
    }

    public void setPrecobruto(BigDecimal precobruto) {
        this.precobruto = precobruto;
    }

    public BigDecimal getDescontoitem() {
        return descontoitem;
    }

    public void setDescontoitem(BigDecimal descontoitem) {
        this.descontoitem = descontoitem;
    }

    public BigDecimal getDescontopromocao() {
        return descontopromocao;
    }

    public void setDescontopromocao(BigDecimal descontopromocao) {
        this.descontopromocao = descontopromocao;
    }

    public BigDecimal getAcrescimoitem() {
        return acrescimoitem;
    }

    public void setAcrescimoitem(BigDecimal acrescimoitem) {
        this.acrescimoitem = acrescimoitem;
    }

    public boolean isBrinde() {
        return brinde;
    }

    public void setBrinde(boolean brinde) {
        this.brinde = brinde;
    }

    public Integer getTipoKit() {
        return tipoKit;
    }

    public void setTipoKit(Integer tipoKit) {
        this.tipoKit = tipoKit;
    }

    public boolean isCancelado() {
        return cancelado;
    }

    public void setCancelado(boolean cancelado) {
        this.cancelado = cancelado;
    }
}
