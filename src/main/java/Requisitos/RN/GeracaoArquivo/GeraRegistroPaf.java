/*
 * Overrides the per-row hash step: when the table has a hash column, it recomputes the row's hash
 * and stores under ishashvalido whether it matches the stored value.
 */
package Requisitos.RN.GeracaoArquivo;

import br.intelidata.commons.core.util.MapResultSet;

import unipaf.HashPafEcf;
import unipaf.geracaoarquivo.AbstractGeraRegistroPaf;

public class GeraRegistroPaf extends AbstractGeraRegistroPaf {

    @Override
    public void calcularHash(MapResultSet map, String tabela) {
        //Calculando coluna hash se houver
        String colunaHash = HashPafEcf.getInstance().getColunaHashTabela(tabela);
        if (colunaHash != null) {
            Long hashC = HashPafEcf.getInstance().gerarHash(map, tabela);
            Object hash = map.get(colunaHash);
            map.put("ishashvalido", hashC.toString().equals(String.valueOf(hash)));
        }
    }
}
