/*
 * Generates the DAV control file by asking the server for it, with a filter on whether only open
 * DAVs are wanted, then fetches the result into the pafecf folder as controledav with the
 * extension the server's path implies.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.PafArquitetura;
import Requisitos.View.MenuFiscal.ControleDavView;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.io.File;

import unipaf.dto.pdv.paf.ControleDavRequest;

public class ControleDavAcao extends ArquivosPafAcao<ControleDavView> {

    public ControleDavAcao() {
        super(new ControleDavView());
    }

    @Override
    public File executarTarefa() throws UnicoMensagemUsuarioException {
        ControleDavRequest request = new ControleDavRequest();
        // Filter index 0 sends true; any other index sends false.
        request.setEmAberto(getFormPanel().getCmbFiltro().getSelectedIndex() == 0);
        request.setArquitetura(PafArquitetura.getIt());

        String url = client.controleDav(request);
        File arquivo = getArquivoPelaUrl(url, "controledav");
        download(arquivo, url);
        return arquivo;
    }

}
