// Stand-in for the maker's restaurant module unichef.
package unichef.pojo;

import br.intelidata.commons.core.util.MapResultSet;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

public class ContaCliente {

    private Long id;
    private int mesa;
    private LocalDateTime abertura;
    private BigDecimal valor;
    private List<String> itens;

    public ContaCliente(MapResultSet map, List<String> itens) {
        id = (Long) map.get("id");
        mesa = (Integer) map.get("mesa");
        abertura = (LocalDateTime) map.get("abertura");
        valor = (BigDecimal) map.get("valor");
        this.itens = itens;
    }

    public Long getId() {
        return id;
    }

    public int getMesa() {
        return mesa;
    }

    public LocalDateTime getAbertura() {
        return abertura;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public List<String> getItens() {
        return itens;
    }
}
