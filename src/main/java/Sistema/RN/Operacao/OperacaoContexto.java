package Sistema.RN.Operacao;

import Sistema.Model.DetalheItem;
import Sistema.Model.DetalhePagamento;
import Sistema.Model.ProdutoPdv;

import br.intelidata.commons.domain.pojo.Operacao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unipaf.pojo.DavPdv;

public class OperacaoContexto {

    private Operacao operacao;
    private DavPdv dav;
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

    public DavPdv getDav() {
        return dav;
    }

    public void setDav(DavPdv dav) {
        this.dav = dav;
    }

    public void addProduto(ProdutoPdv produto) {
        produtos.add(produto);
    }

    public List<ProdutoPdv> getProdutos() {
        return produtos;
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

    public static class Totalizadores {

        private BigDecimal valorTotalVenda = BigDecimal.ZERO;
        private BigDecimal valorSubTotal = BigDecimal.ZERO;
        private BigDecimal valorDesconto = BigDecimal.ZERO;
        private BigDecimal valorDescontoPromocoes = BigDecimal.ZERO;
        private int numeroItens;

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

        public BigDecimal getValorDescontoPromocoes() {
            return valorDescontoPromocoes;
        }

        public void setValorDescontoPromocoes(BigDecimal valorDescontoPromocoes) {
            this.valorDescontoPromocoes = valorDescontoPromocoes;
        }

        public int getNumeroItens() {
            return numeroItens;
        }

        public void setNumeroItens(int numeroItens) {
            this.numeroItens = numeroItens;
        }
    }
}
