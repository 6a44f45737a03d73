// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo;

import br.intelidata.commons.domain.pojo.enuns.TipoKit;

import java.math.BigDecimal;

public class Item {

    private int numero;
    private boolean cancelado;
    private TipoKit kit;
    private BigDecimal quantidade;
    private BigDecimal precoBruto;
    private BigDecimal descontoItem = BigDecimal.ZERO;
    private BigDecimal descontoPromocao = BigDecimal.ZERO;
    private BigDecimal acrescimoItem = BigDecimal.ZERO;
    private String codigoTotalizadorParcial;
    private int tipoDav;
    private Long numeroDav;
    private int itemDav;
    private BigDecimal valorDav;
    private boolean brinde;

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public boolean isCancelado() {
        return cancelado;
    }

    public void setCancelado(boolean cancelado) {
        this.cancelado = cancelado;
    }

    public TipoKit getKit() {
        return kit;
    }

    public void setKit(TipoKit kit) {
        this.kit = kit;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getPrecoBruto() {
        return precoBruto;
    }

    public void setPrecoBruto(BigDecimal precoBruto) {
        this.precoBruto = precoBruto;
    }

    public BigDecimal getDescontoItemMaisPromocao() {
        return descontoItem.add(descontoPromocao);
    }

    public BigDecimal getDescontoItem() {
        return descontoItem;
    }

    public void setDescontoItem(BigDecimal descontoItem) {
        this.descontoItem = descontoItem;
    }

    public BigDecimal getDescontoPromocao() {
        return descontoPromocao;
    }

    public void setDescontoPromocao(BigDecimal descontoPromocao) {
        this.descontoPromocao = descontoPromocao;
    }

    public BigDecimal getAcrescimoItem() {
        return acrescimoItem;
    }

    public void setAcrescimoItem(BigDecimal acrescimoItem) {
        this.acrescimoItem = acrescimoItem;
    }

    public String getCodigoTotalizadorParcial() {
        return codigoTotalizadorParcial;
    }

    public void setCodigoTotalizadorParcial(String codigoTotalizadorParcial) {
        this.codigoTotalizadorParcial = codigoTotalizadorParcial;
    }

    /**
     * Stored only: this stub has no getter for tipoDav.
     */
    public void setTipoDav(int tipoDav) {
        this.tipoDav = tipoDav;
    }

    public Long getNumeroDav() {
        return numeroDav;
    }

    public void setNumeroDav(Long numeroDav) {
        this.numeroDav = numeroDav;
    }

    public int getItemDav() {
        return itemDav;
    }

    public void setItemDav(int itemDav) {
        this.itemDav = itemDav;
    }

    /**
     * Stored only: this stub has no getter for valorDav.
     */
    public void setValorDav(BigDecimal valorDav) {
        this.valorDav = valorDav;
    }

    public boolean isBrinde() {
        return brinde;
    }

    public void setBrinde(boolean brinde) {
        this.brinde = brinde;
    }
}
