/*
 * Lets the operator download the fiscal printer's MFD or MF memory as a binary file and make a
 * signed text copy of it. The constructor fixes both file names. executa shows the form and menu,
 * and option 3 checks the printer and starts a background worker. The worker's done method reports
 * the outcome and re-enables the buttons. The file names are state shared between the option
 * handler and the worker: they become full paths just before the worker starts, and the worker
 * writes to exactly those paths.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.Utils.GeraAssinaturaEAD;
import Requisitos.View.MenuFiscal.MFMFDBinarioView;

import Sistema.Control.AbstractAcaoFormPanel;
import Sistema.Control.StandbyAcao;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.Util;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

public class MFMFDBinarioAcao extends AbstractAcaoFormPanel<MFMFDBinarioView> {

    /**
     * Starts as a bare file name shown on the form, and becomes a full path inside the pafecf
     * folder once option 3 runs it through Util.getArquivo.
     */
    private String nomeBin;
    private String nomeTxt;
    private boolean isMFD;

    /**
     * Construtor
     */
    public MFMFDBinarioAcao(boolean isMFD) {

        // The base name is the ECF serial number followed by the current moment as a 14-digit
        // yyyyMMddHHmmss stamp. The binary file adds .mfd or .mf depending on isMFD, and the text
        // copy shares the same base with .txt.
        String nm = getPC().getEcfNumeroSerie() + Util.formataDataHora(DataHoraFactory.getDataHora(), "yyyyMMddHHmmss");
        this.isMFD = isMFD;
        this.nomeBin = nm + (isMFD ? ".mfd" : ".mf");
        this.nomeTxt = nm + ".txt";
    }

    @Override
    public void executa() {
        getPC().getLog().escreve("ACAO    ", getClass().getSimpleName());
        getPC().getPainelEntradaSaida().habilitaMensagem("");
        getPC().getPainelMenu().iniciaMenu();
        getPC().getPainelMenu().habilitaESC("Voltar");
        getPC().getPainelMenu().habilitaOpcao(3, "Executar");
        setFormPanel(new MFMFDBinarioView(isMFD));
        getFormPanel().getTextArquivo().setText(nomeBin);
    }

    @Override
    public void trataRequisicaoFuncao(int numero) {
        if (numero == 3) {
            nomeBin = Util.getArquivo("pafecf", nomeBin);
            nomeTxt = Util.getArquivo("pafecf", nomeTxt);
            // A null date-time from the printer is taken as no communication, so no download is
            // attempted.
            if (getPC().getImpressoraFiscal().getDataHora() == null) {
                getPC().exibeMensagem("COM1644", "Impressora fiscal desligada ou sem papel ou sem comunicação");
            } else {
                new TarefaEcf().execute();
            }
        }
    }

    @Override
    public void trataRequisicaoControle(int numero) {
        if (numero == KeyEvent.VK_ESCAPE) {
            getPC().executaAcao(new StandbyAcao());
        }
    }

    private class TarefaEcf extends SwingWorker<Boolean, Object> {

        @Override
        protected Boolean doInBackground() throws UnicoMensagemUsuarioException {
            getPC().getPainelInfo().setaMensagem("Aguarde...");
            getPC().setEnabledComponentsButton(false, getFormPanel());
            boolean ok;
            if (isMFD) {
                ok = getPC().getImpressoraFiscal().downloadMFD(nomeBin);
            } else {
                ok = getPC().getImpressoraFiscal().downloadMF(nomeBin);
            }
            // The text file is a byte copy of the binary one, and only the text file receives the
            // EAD signature. When the download reports failure, neither the copy nor the signature
            // happens.
            if (ok) {
                Util.copiarArquivo(new File(nomeBin), new File(nomeTxt));
                GeraAssinaturaEAD.assinaArquivo(nomeTxt);
            }
            return ok;
        }

        @Override
        protected void done() {
            try {
                // get() returns the download result, and an exception thrown in doInBackground
                // surfaces here as ExecutionException. The finally block clears the wait text and
                // re-enables the buttons whatever the outcome.
                if (!get()) {
                    getPC().exibeMensagem("COM1645", "Impressora fiscal desligada ou sem papel ou sem comunicação");
                } else {
                    getPC().exibeMensagem("COM1646", "Foram gerados os arquivos " + nomeBin + " e " + nomeTxt);
                }
            } catch (InterruptedException | ExecutionException e) {
                trataExceptionSwingWork(e);
            } finally {
                getPC().getPainelInfo().setaMensagem("");
                getPC().setEnabledComponentsButton(true, getFormPanel());
            }
        }
    }
}
