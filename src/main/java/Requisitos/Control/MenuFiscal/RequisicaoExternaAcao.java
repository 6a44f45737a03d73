/*
 * Produces the external-requests PAF file. It sends the service a request carrying the PAF
 * parameters, the architecture, the period chosen on the form and the session. The service answers
 * with a URL, whose content is downloaded into a local file named from that URL under the
 * requisicoesexternas folder. That file is returned to the inherited flow.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.PafArquitetura;
import Requisitos.View.MenuFiscal.RequisicaoExternaView;

import Sistema.UniPafSistema;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.io.File;

import unipaf.dto.pdv.paf.RegistroPafRequest;

public class RequisicaoExternaAcao extends ArquivosPafAcao<RequisicaoExternaView> {

    public RequisicaoExternaAcao() {
        super(new RequisicaoExternaView());
    }

    @Override
    public File executarTarefa() throws UnicoMensagemUsuarioException {

        RegistroPafRequest request = new RegistroPafRequest();
        request.setParam(UniPafSistema.getParametrosArquivoPaf());
        request.setArquitetura(PafArquitetura.getIt());
        request.setDataInicial(getFormPanel().getTxtPeriodoInicial().getValor());
        request.setDataFinal(getFormPanel().getTxtPeriodoFinal().getValor());
        request.setSessao(getPC().getSessao());

        // The service returns a location rather than the content itself, so the local file name is
        // derived from this URL.
        String url = client.requisicaoExterna(request);

        File arquivo = getArquivoPelaUrl(url, "requisicoesexternas");
        download(arquivo, url);

        return arquivo;
    }
}
