/*
 * Reads a product row by code into an object holding id, code, description, tax type, internal
 * ICMS rate and price. The constructor is private, so instances are built only through getProduto,
 * and only the price can change afterwards.
 */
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

    /**
     * Maps columns by name, with the description taken from the nome column. Each cast expects
     * Long or BigDecimal values for those columns, otherwise ClassCastException.
     */
    private ProdutoPdv(MapResultSet map) {
        id = (Long) map.get("id");
        codigo = (String) map.get("codigo");
        descricao = (String) map.get("nome");
        tributacao = (String) map.get("tributacao");
        aliquota = (BigDecimal) map.get("aliquotaicmsinterna");
        preco = (BigDecimal) map.get("preco");
    }

    /**
     * Returns null for an unknown code, which ValidaDavPdv treats as an unregistered product; with
     * duplicate codes only the first row is taken.
     */
    public static ProdutoPdv getProduto(String codigo, PdvControl pc) {
        List<MapResultSet> lista = Banco.consulta("select * from produto where codigo = ?", codigo);
        if (lista.isEmpty()) {
            return null;
        }
        return new ProdutoPdv(lista.get(0));
    }

    public Long getId() {
        return id;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getTributacao() {
        return tributacao;
    }

    public BigDecimal getAliquota() {
        return aliquota;
    }

    public BigDecimal getPreco() {
        return preco;
    }

    /**
     * The only setter, so a caller may change the price used for printing and storing an item
     * after the lookup.
     */
    public void setPreco(BigDecimal preco) {
        this.preco = preco;
    }
}
