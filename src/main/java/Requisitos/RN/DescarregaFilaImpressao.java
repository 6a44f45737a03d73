/*
 * Runs a single background thread that, while the terminal is online and not paused, polls a
 * remote print queue for the current branch about once a second. Each queued entry is either a
 * customer account, which is closed through ContaClienteUniPaf, or a list of report lines printed
 * as a management report. The remote queue is then updated with the result. During a batch the
 * keyboard, the serial barcode reader and the menus are disabled and are restored in a finally
 * block. iniciar starts the thread once and resumes it; pausa stops new cycles and waits for the
 * current one.
 */
package Requisitos.RN;

import Sistema.Control.PdvControl;
import Sistema.RN.ContaClienteUniPaf;
import Sistema.View.PainelStandBy;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Contexto;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.FilaPDV;

import java.util.List;

import unichef.pojo.ContaCliente;

import unipaf.RetornoImpressao;

public class DescarregaFilaImpressao extends Thread{

    private final PdvControl pdvControl = PdvControl.getPdvControl();

    /**
     * Eager singleton; the private constructor keeps every caller on this one thread.
     */
    private static final DescarregaFilaImpressao instance = new DescarregaFilaImpressao();

    /**
     * Ensures start() is called only once, since starting a Thread twice throws
     * IllegalThreadStateException.
     */
    private boolean iniciado;

    private volatile boolean pausa;

    /**
     * True for the length of each loop cycle, including paused or offline cycles, and read by
     * pausa to wait for a cycle to end.
     */
    private volatile boolean executando;

    public static DescarregaFilaImpressao getInstance() {
        return instance;
    }

    private DescarregaFilaImpressao() {
        super();
    }

    public void iniciar() {
        if (iniciado == false){
            iniciado = true;
            start();
        }
        pausa = false;
    }

    /**
     * Sets the flag first, then polls every 100 ms, so it returns only once no cycle is running,
     * and later cycles see the pause and skip the queue.
     */
    public void pausa() {
        pausa = true;
        while (executando)
            Util.espera(100);
    }

    public void run() {
        for(;;) {
            executando = true;

            if (!pausa) {
                if (pdvControl.isModoOnline()) {
                    // Any exception is logged so that the polling loop keeps running.
                    try {
                        verificaFilaPDV();
                    } catch (Exception e) {
                        pdvControl.getLog().escreveErro("SYSERR  ", e);
                    }
                }
            }

            executando = false;

            Util.espera(1000);
        }
    }

    private void verificaFilaPDV(){
      List<FilaPDV> listFilaPDV = pdvControl.getRemotoClient().getListaFilaPDV(Contexto.getInstance().getFilial().getCodigo());

        // The interface is locked only when the queue has entries.
        if (Util.collectionNullOrEmpty(listFilaPDV) == false) {
            escreveMensagem("Imprimindo");
            pdvControl.bloqueiaTeclado(true);
            pdvControl.getLeitorCodigoBarrasSerial().setHabilitado(false);
            pdvControl.getPdv().habilitaMenus(false);
            try {
                descarrega(listFilaPDV);
            } catch (Throwable e) {
                pdvControl.getLog().escreveErro("SYSERR  ", e);
            } finally {
                escreveMensagem("Caixa Disponível");
                pdvControl.desbloqueiaTeclado();
                pdvControl.getLeitorCodigoBarrasSerial().setHabilitado(true);
                pdvControl.getPdv().habilitaMenus(true);
            }
        }
    }

    private void descarrega(List<FilaPDV> listFilaPDV) throws UnicoMensagemUsuarioException {
        for (FilaPDV filaPDV : listFilaPDV) {
            // A positive account id means a customer account to close; the queue entry is then
            // updated with a null result.
            if (filaPDV.getIdContaCliente() != null && filaPDV.getIdContaCliente() > 0) {
                // Imprime documento unichef
                ContaCliente conta = pdvControl.getClientUnichef().buscarContaPorId(filaPDV.getIdContaCliente());
                boolean validarIdentificacaoCpfValorMinimo = false;
                new ContaClienteUniPaf().fechamentoConta(conta, false, true, false, validarIdentificacaoCpfValorMinimo);
                pdvControl.getRemotoClient().atualizaFilaPDV(null, filaPDV.getId());
                continue;
            }

            // Imprime documento vindo da rede
            List<String> relatorio = (List<String>) filaPDV.getObjeto();
            // Entries without report lines are skipped, and an entry is updated only when printing
            // returned a result, so a failed print leaves it in the queue.
            if (relatorio != null) {
                RetornoImpressao retornoImpressao = ImprimeGerencial.imprimirDocumento(pdvControl, relatorio, filaPDV.getCodigoDav());
                if (retornoImpressao != null) {
                    pdvControl.getRemotoClient().atualizaFilaPDV(retornoImpressao, filaPDV.getId());
                }
            }
        }
    }

    private void escreveMensagem(String msg){
        // The message is shown only when the current display is the standby panel.
        if(pdvControl.getAreaDisplay() instanceof PainelStandBy){
            PainelStandBy painel = (PainelStandBy) pdvControl.getAreaDisplay();
            painel.escreveMensagem(msg);
        }
    }
}
