/*
 * Base for menu-fiscal actions that turn a date range and an optional product list from a
 * PafEcfRegistrosView into a RegistroPafRequest and hand it to a subclass to produce a file.
 * executarTarefa checks the form, collects product ids, fills the request with the session and the
 * PAF file parameters, and then calls gerarArquivo. ArquivosPafAcao runs this in a background
 * worker and afterwards signs and reports the file.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.View.MenuFiscal.PafEcfRegistrosView;

import Sistema.Model.ProdutoPdv;
import Sistema.UniPafSistema;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unipaf.dto.pdv.paf.RegistroPafRequest;

public abstract class AbstractRegistrosPafAcao extends ArquivosPafAcao<PafEcfRegistrosView> {

    protected AbstractRegistrosPafAcao(String tituloBorda) {
        super(new PafEcfRegistrosView(tituloBorda));
    }

    /**
     * Builds the file for a filled request; any UnicoMensagemUsuarioException it throws propagates
     * out of the background task like the checks above.
     */
    protected abstract File gerarArquivo(RegistroPafRequest request) throws UnicoMensagemUsuarioException;

    @Override
    protected File executarTarefa() throws UnicoMensagemUsuarioException {
        if (getFormPanel().getTextDataInicial().getValor() == null) {
            throw new UnicoMensagemUsuarioException("COM1648", "Informe a data inicial");
        }
        if (getFormPanel().getTextDataFinal().getValor() == null) {
            throw new UnicoMensagemUsuarioException("COM1649", "Informe a data final");
        }
        // Layout index 0 is the only one allowed with an empty product table, so with it the id
        // list sent may be empty; any other layout needs at least one product.
        if (getFormPanel().getComboLayout().getSelectedIndex() != 0 && getFormPanel().getTableModel().isEmpty()) {
            throw new UnicoMensagemUsuarioException("COM1650", "Adicione pelo menos um produto na tabela");
        }

        // Sized to the product count; ids keep the table's order.
        List<Long> idProdutos = new ArrayList<>(getFormPanel().getTableModel().getProdutos().size());
        for (ProdutoPdv produto : getFormPanel().getTableModel().getProdutos()) {
            idProdutos.add(produto.getId());
        }

        RegistroPafRequest request = new RegistroPafRequest();
        request.setDataInicial(getFormPanel().getTextDataInicial().getValor());
        request.setDataFinal(getFormPanel().getTextDataFinal().getValor());
        request.setParam(UniPafSistema.getParametrosArquivoPaf());
        request.setIdProdutos(idProdutos);
        request.setSessao(getPC().getSessao());

        return gerarArquivo(request);
    }

}
