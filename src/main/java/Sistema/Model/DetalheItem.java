/*
 * Pairs a sale item with the product it sells, plus a flag asking that the item be cancelled on
 * the fiscal printer right after it is printed.
 */
package Sistema.Model;

import br.intelidata.commons.domain.pojo.Item;

public class DetalheItem {

    private Item item;
    private ProdutoPdv produto;
    /**
     * Read by ImpressoraFiscalUtil.venderItem, which cancels the just-printed item and reverses
     * its value in the totals when this is true.
     */
    private boolean cancelarAposImprimir;

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public ProdutoPdv getProduto() {
        return produto;
    }

    public void setProduto(ProdutoPdv produto) {
        this.produto = produto;
    }

    public boolean isCancelarAposImprimir() {
        return cancelarAposImprimir;
    }

    public void setCancelarAposImprimir(boolean cancelarAposImprimir) {
        this.cancelarAposImprimir = cancelarAposImprimir;
    }
}
