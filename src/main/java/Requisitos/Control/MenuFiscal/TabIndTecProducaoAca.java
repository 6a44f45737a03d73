/*
 * Fetches the technical production sheet file from the service and saves it under the pafecf
 * folder.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.View.MenuFiscal.TabIndTecProducaoView;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.Util;

import java.io.File;

public class TabIndTecProducaoAca extends ArquivosPafAcao<TabIndTecProducaoView> {

    public TabIndTecProducaoAca() {
        super(new TabIndTecProducaoView());
    }

    @Override
    protected File executarTarefa() throws UnicoMensagemUsuarioException {
        String url = client.arquivoFichaTecnicaProdutos();
        // The local name comes from the form's text field rather than from the URL, so the file is
        // saved under whatever name is in that field.
        File arquivo = new File(Util.getArquivo("pafecf", getFormPanel().getTextArquivo().getText()));
        download(arquivo, url);
        return arquivo;
    }
}
