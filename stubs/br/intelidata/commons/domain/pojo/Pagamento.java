// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo;

import java.math.BigDecimal;
import java.time.LocalDate;

public class Pagamento {

    private BigDecimal valorTotal;
    private LocalDate dataVencimento;

    public BigDecimal getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(BigDecimal valorTotal) {
        this.valorTotal = valorTotal;
    }

    public LocalDate getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(LocalDate dataVencimento) {
        this.dataVencimento = dataVencimento;
    }
}
