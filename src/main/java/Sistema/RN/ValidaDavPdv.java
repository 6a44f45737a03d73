/*
 * Checks a DAV before it is used in a sale and throws at the first problem found.
 */
package Sistema.RN;

import Sistema.Control.PdvControl;
import Sistema.Model.ProdutoPdv;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Banco;

import unipaf.pojo.*;

public class ValidaDavPdv {

    private final DavPdv dav;

    public ValidaDavPdv(DavPdv dav) {
        this.dav = dav;
    }

    /**
     * Fails with PDV130 when any item of a finished operation already carries this DAV number;
     * items of unfinished operations do not count. Then fails with PDV131 at the first DAV item
     * whose product code is not registered. Nothing is changed on success.
     */
    public void validar() throws UnicoMensagemUsuarioException {
        if (!Banco.consulta("select i.id from item i join operacao o on o.id = i.idoperacao where i.numerodav = ? and o.finalizada",
                dav.getNumeroDav()).isEmpty()) {
            throw new UnicoMensagemUsuarioException("PDV130", "DAV " + dav.getNumeroDav() + " já utilizado em uma venda");
        }
        for (ItemDav itemDav : dav.getItensDav()) {
            if (ProdutoPdv.getProduto(itemDav.getProduto(), PdvControl.getPdvControl()) == null) {
                throw new UnicoMensagemUsuarioException("PDV131", "Produto " + itemDav.getProduto() + " do DAV não cadastrado");
            }
        }
    }
}
