// Stand-in for the back-office server's restaurant service (a server that is not here), over the
// local database.
package Sistema.Remoto;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;

import java.util.*;

import unichef.pojo.ContaCliente;

public class ClientUnichef {

    public ContaCliente buscarContaPorId(Long id) {
        List<String> itens = new ArrayList<>();
        for (MapResultSet item : Banco.consulta("select * from itemconta where idconta = ?", id)) {
            itens.add(item.get("produto") + " " + item.get("quantidade") + " x " + item.get("valorunitario"));
        }
        List<MapResultSet> lista = Banco.consulta("select * from contacliente where id = ?", id);
        return lista.isEmpty() ? null : new ContaCliente(lista.get(0), itens);
    }
}
