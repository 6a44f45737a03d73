/*
 * Holds the state of the sale in progress: the operation row, an optional DAV, the products, the
 * printed items, the payments and the running totals. One instance is current at a time in
 * PdvControl, set by InicioOperacao or by startup recovery. The list getters hand out the live
 * lists, so SubtotalizarOperacao and ImpressoraFiscalUtil add to them directly.
 * SubtotalizarOperacao keeps the totals in step: each item value goes into the sale total, and the
 * subtotal is recomputed as the total less the discount.
 */
package Sistema.RN.Operacao;

import Sistema.Model.*;

import br.intelidata.commons.domain.pojo.Operacao;

import java.math.BigDecimal;
import java.util.*;

import unipaf.pojo.DavPdv;

public class OperacaoContexto {

    private Operacao operacao;
    private DavPdv dav;
    /**
     * The lists are final and created empty, so the getters never return null.
     */
    private final List<ProdutoPdv> produtos = new ArrayList<>();
    private final List<DetalheItem> itens = new ArrayList<>();
    private final List<DetalhePagamento> pagamentos = new ArrayList<>();
    private final Totalizadores totalizadores = new Totalizadores();

    public OperacaoContexto(Operacao operacao) {
        this.operacao = operacao;
    }

    public Operacao getOperacao() {
        return operacao;
    }

    public void setDav(DavPdv dav) {
        this.dav = dav;
    }

    public void addProduto(ProdutoPdv produto) {
        produtos.add(produto);
    }

    public List<DetalheItem> getItens() {
        return itens;
    }

    public List<DetalhePagamento> getPagamentos() {
        return pagamentos;
    }

    public Totalizadores getTotalizadores() {
        return totalizadores;
    }

    /**
     * All amounts start at zero, so arithmetic on a new context never meets null. valorSubTotal is
     * derived: SubtotalizarOperacao sets it to valorTotalVenda minus valorDesconto, e.g. 50.00 -
     * 5.00 = 45.00, and GravarOperacao stores it as the operation value. TotalizaDescontoPromocoes
     * sets valorDescontoPromocoes.
     */
    public static class Totalizadores {

        private BigDecimal valorTotalVenda = BigDecimal.ZERO;
        private BigDecimal valorSubTotal = BigDecimal.ZERO;
        private BigDecimal valorDesconto = BigDecimal.ZERO;
        private BigDecimal valorDescontoPromocoes = BigDecimal.ZERO;

        public BigDecimal getValorTotalVenda() {
            return valorTotalVenda;
        }

        public void setValorTotalVenda(BigDecimal valorTotalVenda) {
            this.valorTotalVenda = valorTotalVenda;
        }

        public BigDecimal getValorSubTotal() {
            return valorSubTotal;
        }

        public void setValorSubTotal(BigDecimal valorSubTotal) {
            this.valorSubTotal = valorSubTotal;
        }

        public BigDecimal getValorDesconto() {
            return valorDesconto;
        }

        public void setValorDesconto(BigDecimal valorDesconto) {
            this.valorDesconto = valorDesconto;
        }

        public void setValorDescontoPromocoes(BigDecimal valorDescontoPromocoes) {
            this.valorDescontoPromocoes = valorDescontoPromocoes;
        }
    }
}
