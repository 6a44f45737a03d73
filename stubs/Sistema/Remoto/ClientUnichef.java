// Stand-in for the back-office server's restaurant service (a server that is not here), over the
// local database.
package Sistema.Remoto;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.*;

import unichef.pojo.ContaCliente;

public class ClientUnichef {

    public ContaCliente buscarContaPorId(Long id) {
        List<MapResultSet> lista = Banco.consulta("select * from contacliente where id = ?", id);
        if (lista.isEmpty()) {
            return null;
        }
        ContaCliente conta = new ContaCliente();
        conta.setId(id);
        conta.setMesa((Integer) lista.get(0).get("mesa"));
        conta.setAbertura((LocalDateTime) lista.get(0).get("abertura"));
        conta.setValor((BigDecimal) lista.get(0).get("valor"));
        conta.setItens(new ArrayList<>());
        for (MapResultSet item : Banco.consulta("select * from itemconta where idconta = ?", id)) {
            conta.getItens().add(item.get("produto") + " " + item.get("quantidade") + " x " + item.get("valorunitario"));
        }
        return conta;
    }
}
