// Stand-in for the maker's restaurant module unichef.
package unichef.pojo;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

public class ContaCliente {

    private Long id;
    private int mesa;
    private LocalDateTime abertura;
    private BigDecimal valor;
    private List<String> itens;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMesa() {
        return mesa;
    }

    public void setMesa(int mesa) {
        this.mesa = mesa;
    }

    public LocalDateTime getAbertura() {
        return abertura;
    }

    public void setAbertura(LocalDateTime abertura) {
        this.abertura = abertura;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public List<String> getItens() {
        return itens;
    }

    public void setItens(List<String> itens) {
        this.itens = itens;
    }
}
