/*
 * Asks the server for the vendas identificadas file, which it answers with a URL, then downloads
 * that URL into a local file named from vendasidentificadas and returns that file.
 */
package Requisitos.Control.MenuFiscal;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.io.File;

import unipaf.dto.pdv.paf.VendaIdentificadaRequest;

public class VendasIdentificadasAcao extends AbstractVendasIdentificadasAcao {

    public VendasIdentificadasAcao() {
        super("Vendas identificadas pelo CPF/CNPJ");
    }

    @Override
    protected File gerarArquivo(VendaIdentificadaRequest request) throws UnicoMensagemUsuarioException {
        String url = client.vendasIdentificadas(request);
        File arquivo = getArquivoPelaUrl(url, "vendasidentificadas");
        download(arquivo, url);
        return arquivo;
    }
}
