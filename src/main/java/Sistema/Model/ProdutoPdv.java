package Sistema.Model;

import Sistema.Control.PdvControl;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;

import java.math.BigDecimal;
import java.util.List;

public class ProdutoPdv {

    private Long id;
    private String codigo;
    private String descricao;
    private String tributacao;
    private BigDecimal aliquota;
    private BigDecimal preco;

    public static ProdutoPdv getProduto(String codigo, PdvControl pc) {
        List<MapResultSet> lista = Banco.consulta("select * from produto where codigo = ?", codigo);
        if (lista.isEmpty()) {
            return null;
        }
        MapResultSet map = lista.get(0);
        ProdutoPdv produto = new ProdutoPdv();
        produto.setId((Long) map.get("id"));
        produto.setCodigo(codigo);
        produto.setDescricao((String) map.get("nome"));
        produto.setTributacao((String) map.get("tributacao"));
        produto.setAliquota((BigDecimal) map.get("aliquotaicmsinterna"));
        BigDecimal precoFilial = (BigDecimal) map.get("precofilial");
        produto.setPreco(precoFilial.signum() > 0 ? precoFilial : (BigDecimal) map.get("preco"));
        return produto;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTributacao() {
        return tributacao;
    }

    public void setTributacao(String tributacao) {
        this.tributacao = tributacao;
    }

    public BigDecimal getAliquota() {
        return aliquota;
    }

    public void setAliquota(BigDecimal aliquota) {
        this.aliquota = aliquota;
    }

    public BigDecimal getPreco() {
        return preco;
    }

    public void setPreco(BigDecimal preco) {
        this.preco = preco;
    }
}
