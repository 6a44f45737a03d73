/*
 * Produces the PAF-ECF registros text file for a request and hands it back to the inherited
 * action. In network mode the request goes through client and RegistroPafR runs on it. In
 * standalone mode RegistroPafHelper runs its local ECF export instead.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.RN.GeracaoArquivo.PafEcf.GeraRegistrosPaf;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.Util;

import java.io.File;

import unipaf.dto.pdv.paf.RegistroPafRequest;
import unipaf.geracaoarquivo.pafecf.*;

public class RegistrosPafEcfAcao extends AbstractRegistrosPafAcao {

    public RegistrosPafEcfAcao() {
        super("Registros do PAF-ECF");
    }

    @Override
    protected File gerarArquivo(RegistroPafRequest request) throws UnicoMensagemUsuarioException {
        if (getPC().isModoOperacaoRede()) {
            client.registrosPaf(request);
            new RegistroPafR(request).gerar();
        } else {
            new RegistroPafHelper(request).exportarMovimentoEcfLocal();
        }
        // Both modes end here with registrospafecf.txt under the pafecf location. An exception in
        // the branch above stops the file from being built.
        File arquivo = new File(Util.getArquivo("pafecf", "registrospafecf.txt"));
        new GeraRegistrosPaf(arquivo, request).gerar();
        return arquivo;
    }
}
