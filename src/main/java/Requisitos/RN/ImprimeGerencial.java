/*
 * Prints lists of text lines as a management report on the fiscal printer, taking the report code
 * from the configuration. The document variant captures the COO before printing and returns it
 * together with the printer's brand, serial, model, additional letter and type, or null after
 * logging the printer's error message. The Unichef variant returns nothing and only logs a
 * failure.
 */
package Requisitos.RN;

import Sistema.Control.PdvControl;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;

import java.util.List;

import unipaf.RetornoImpressao;

public class ImprimeGerencial {

    public static RetornoImpressao imprimirDocumento(PdvControl pdvControl, List<String> relatorio, Long codigoDav) throws UnicoMensagemUsuarioException {

        pdvControl.getLog().escreve("INFO    ", "Imprimindo gerencial DAV " + codigoDav);
        // The COO is read before printing, so the returned value is the one captured prior to the
        // report.
        int coo = pdvControl.getImpressoraFiscal().getCOO(1);

        String codigoGerencial = pdvControl.getConfiguracao().getCodigoRelatorioGerencial("Pdv.CodigoRelatorioGerencialDav");
        if (pdvControl.getImpressoraFiscalUtil().imprimeRelatorioGerencial(codigoGerencial, relatorio)) {
            RetornoImpressao retornoImpressao = new RetornoImpressao();
            retornoImpressao.setCoo(coo);
            retornoImpressao.setEcfMarca(pdvControl.getEcfMarca());
            retornoImpressao.setEcfSerie(pdvControl.getEcfNumeroSerie());
            retornoImpressao.setEcfModelo(pdvControl.getEcfModelo());
            retornoImpressao.setEcfMfAdicional(pdvControl.getEcfLetraMFAdicional());
            retornoImpressao.setEcfTipo(pdvControl.getEcfTipo());
            return retornoImpressao;
        } else {
            pdvControl.getLog().escreve("ERROECF ", "Erro ao imprimir DAV: " + pdvControl.getImpressoraFiscal().getMensagemErro());
        }
        // A null result tells the print-queue caller not to update the queue entry.
        return null;
    }
    public static void imprimirDocumentoUnichef(PdvControl pdvControl, List<String> relatorio) throws UnicoMensagemUsuarioException {

        pdvControl.getLog().escreve("INFO    ", "Imprimindo gerencial Uniplus Gourmet");

        String codigoGerencial = pdvControl.getConfiguracao().getCodigoRelatorioGerencial("UniChef.GerencialImpressaoUniChef");
        if (pdvControl.getImpressoraFiscalUtil().imprimeRelatorioGerencial(codigoGerencial, relatorio) == false) {
            pdvControl.getLog().escreve("ERROECF ", "Erro ao imprimir documento Uniplus Gourmet: " + pdvControl.getImpressoraFiscal().getMensagemErro());
        }
    }

}
