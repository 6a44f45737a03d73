/*
 * Base for actions that read a month, a year and a CPF/CNPJ from a VendasIdentificadasView, check
 * the period, and pass a VendaIdentificadaRequest to a subclass that produces the file. The period
 * checks run before the request is built, so an out-of-range value stops the task with a user
 * message and gerarArquivo is never called.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.PafArquitetura;
import Requisitos.View.MenuFiscal.VendasIdentificadasView;

import Sistema.UniPafSistema;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.io.File;

import unipaf.dto.pdv.paf.VendaIdentificadaRequest;

public abstract class AbstractVendasIdentificadasAcao extends ArquivosPafAcao<VendasIdentificadasView> {

    protected abstract File gerarArquivo(VendaIdentificadaRequest request) throws UnicoMensagemUsuarioException;

    protected AbstractVendasIdentificadasAcao(String titulo) {
        super(new VendasIdentificadasView(titulo));
    }

    @Override
    protected File executarTarefa() throws UnicoMensagemUsuarioException {
        // The range checks below only see these converted ints, e.g. month 13 fails while 12
        // passes, and year 0 fails while 1 passes.
        int mes = getFormPanel().getTextMes().getValor().intValue();
        int ano = getFormPanel().getTextAno().getValor().intValue();
        // The month must be 1 to 12 inclusive and the year positive.
        if (mes < 1 || mes > 12) {
            throw new UnicoMensagemUsuarioException("COM23570", "Informe o mês entre 1 e 12");
        }
        if (ano < 1) {
            throw new UnicoMensagemUsuarioException("COM23571", "Informe um valor positivo para o ano");
        }

        VendaIdentificadaRequest request = new VendaIdentificadaRequest();
        request.setParam(UniPafSistema.getParametrosArquivoPaf());
        request.setArquitetura(PafArquitetura.getIt());
        request.setAno(ano);
        request.setMes(mes);
        // The CPF/CNPJ text is sent as typed, with no check here.
        request.setCpfCnpj(getFormPanel().getTextCpfCnpj().getText());
        request.setSessao(getPC().getSessao());

        return gerarArquivo(request);
    }

}
