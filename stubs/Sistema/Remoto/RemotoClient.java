// Stand-in for the back-office server's print queue (a server that is not here), over the
// filapdv table of the local database.
package Sistema.Remoto;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.domain.pojo.FilaPDV;

import java.util.*;

import unipaf.RetornoImpressao;

public class RemotoClient {

    public List<FilaPDV> getListaFilaPDV(Long codigoFilial) {
        List<FilaPDV> lista = new ArrayList<>();
        for (MapResultSet map : Banco.consulta("select * from filapdv where not impresso order by id")) {
            lista.add(new FilaPDV(map));
        }
        return lista;
    }

    public void atualizaFilaPDV(RetornoImpressao retorno, Long id) {
        Banco.executa("update filapdv set impresso = true, coo = ? where id = ?", retorno == null ? null : retorno.getCoo(), id);
    }
}
