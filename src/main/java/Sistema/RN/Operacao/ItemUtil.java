/*
 * Shared single-instance helper that rebuilds a stored operation's items from the item table and
 * reports how many items one entry counts as.
 */
package Sistema.RN.Operacao;

import Sistema.Control.PdvControl;
import Sistema.Model.*;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.domain.pojo.Item;
import br.intelidata.commons.domain.pojo.enuns.*;

import java.math.BigDecimal;
import java.util.*;

public class ItemUtil {

    private static final ItemUtil instance = new ItemUtil();

    public static ItemUtil getInstance() {
        return instance;
    }

    /**
     * Items come back in numero order, each paired with its product looked up again by code, so
     * current product data is used and a product no longer registered leaves produto null. With
     * apenasNaoCancelados true, cancelled rows are skipped after being read, and the remaining
     * numbers keep their gaps, e.g. 1, 3.
     */
    public List<DetalheItem> getItensOperacao(Long idOperacao, boolean apenasNaoCancelados) {
        List<DetalheItem> lista = new ArrayList<>();
        for (MapResultSet map : Banco.consulta("select * from item where idoperacao = ? order by numero", idOperacao)) {
            Item item = new Item();
            item.setNumero((Integer) map.get("numero"));
            item.setCancelado((Boolean) map.get("cancelado"));
            // The kit column holds an enum id, which venderItem stores and EnumUtils turns back
            // into a TipoKit here.
            item.setKit(EnumUtils.getPorId(TipoKit.class, (Integer) map.get("kit")));
            item.setQuantidade((BigDecimal) map.get("quantidade"));
            item.setPrecoBruto((BigDecimal) map.get("precobruto"));
            item.setDescontoItem((BigDecimal) map.get("descontoitem"));
            item.setDescontoPromocao((BigDecimal) map.get("descontopromocao"));
            item.setAcrescimoItem((BigDecimal) map.get("acrescimoitem"));
            item.setBrinde((Boolean) map.get("brinde"));
            if (apenasNaoCancelados && item.isCancelado()) {
                continue;
            }
            DetalheItem detalheItem = new DetalheItem();
            detalheItem.setItem(item);
            detalheItem.setProduto(ProdutoPdv.getProduto((String) map.get("produto"), PdvControl.getPdvControl()));
            lista.add(detalheItem);
        }
        return lista;
    }

    /**
     * Always returns 1, whatever the entry; venderItem passes this count on to
     * atualizaValorTotalVenda.
     */
    public int getNumeroItens(DetalheItem detalheItem) {
        return 1;
    }
}
