/*
 * Holds a payment method's code and name, loaded from the finalizador table by code.
 */
package Sistema.Model;

import Sistema.Control.PdvControl;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;

import java.util.List;

public class FinalizadorPdv {

    private int codigo;
    private String nome;

    /**
     * Looks up the name by code and returns null when no row matches; if several rows share the
     * code, only the first is used.
     */
    public static FinalizadorPdv getFinalizador(PdvControl pc, int codigo) {
        List<MapResultSet> lista = Banco.consulta("select nome from finalizador where codigo = ?", codigo);
        if (lista.isEmpty()) {
            return null;
        }
        FinalizadorPdv finalizador = new FinalizadorPdv();
        finalizador.setCodigo(codigo);
        // The nome column is cast to String, so a non-text column value would throw
        // ClassCastException.
        finalizador.setNome((String) lista.get(0).get("nome"));
        return finalizador;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
