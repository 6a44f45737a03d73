/*
 * Pre-sale (DAV) header: number, date, value and its item list.
 */
package unipaf.pojo;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

public class DavPdv {

    private Long numeroDav;
    private LocalDate dataDav;
    private BigDecimal valor;
    /**
     * May be null when not set.
     */
    private List<ItemDav> itensDav;

    public Long getNumeroDav() {
        return numeroDav;
    }

    public void setNumeroDav(Long numeroDav) {
        this.numeroDav = numeroDav;
    }

    public LocalDate getDataDav() {
        return dataDav;
    }

    public void setDataDav(LocalDate dataDav) {
        this.dataDav = dataDav;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public List<ItemDav> getItensDav() {
        return itensDav;
    }

    public void setItensDav(List<ItemDav> itensDav) {
        this.itensDav = itensDav;
    }
}
