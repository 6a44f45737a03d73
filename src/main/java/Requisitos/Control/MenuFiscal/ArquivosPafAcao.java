/*
 * Generic base for menu-fiscal actions that show a given form, generate a PAF file when option 3
 * is pressed, and report where it was written. Subclasses supply executarTarefa, which runs in a
 * SwingWorker off the event thread. After it returns, the file is signed unless the terminal is
 * NFC-e, and its path is shown. download and getArquivoPelaUrl help subclasses turn a server-side
 * path into a local file, fetching it over the network or renaming it locally depending on the
 * operation mode.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.Utils.GeraAssinaturaEAD;

import Sistema.Componentes.FormPanel;
import Sistema.Control.AbstractAcaoFormPanel;
import Sistema.Control.StandbyAcao;
import Sistema.Remoto.ClientPaf;
import Sistema.Remoto.ClientPafFactory;
import Sistema.Util.DownloadArquivo;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.Util;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

public abstract class ArquivosPafAcao<P extends FormPanel> extends AbstractAcaoFormPanel<P> {

    /**
     * Created at construction from the controller and shared by subclasses for server calls and
     * for the SSL socket factory used in downloads.
     */
    protected final ClientPaf client = ClientPafFactory.getIt(getPC());
    /**
     * The form passed by the subclass constructor; executa installs this same instance each time
     * instead of building a new one.
     */
    private P panel;

    protected abstract File executarTarefa() throws UnicoMensagemUsuarioException;

    protected ArquivosPafAcao(P panel) {
        this.panel = panel;
    }

    @Override
    public void executa() {
        getPC().getLog().escreve("ACAO    ", this.getClass().getSimpleName());
        getPC().getPainelEntradaSaida().habilitaMensagem("");
        getPC().getPainelMenu().iniciaMenu();
        getPC().getPainelMenu().habilitaESC("Volta");
        getPC().getPainelMenu().habilitaOpcao(3, "Ok");

        setFormPanel(panel);
    }

    @Override
    public void trataRequisicaoFuncao(int numero) throws UnicoMensagemUsuarioException {
        if (numero == 3) {
            new Tarefa().execute();
        }
    }

    @Override
    public void trataRequisicaoControle(int numero) throws UnicoMensagemUsuarioException {
        if (numero == KeyEvent.VK_ESCAPE) {
            getPC().executaAcao(new StandbyAcao());
        }
    }

    private class Tarefa extends SwingWorker<Void, Void> {

        @Override
        protected Void doInBackground() throws UnicoMensagemUsuarioException {
            getPC().getPainelInfo().setaMensagem("Gerando arquivo");
            // Buttons stay disabled for the whole run and are re-enabled in done, which blocks a
            // second press while a file is being made.
            getPC().setEnabledComponentsButton(false, getFormPanel());

            // A UnicoMensagemUsuarioException here skips signing and the message, and reaches done
            // through get().
            File arquivo = executarTarefa();

            // NFC-e terminals keep the file unsigned.
            if (!getPC().isNfce()) {
                GeraAssinaturaEAD.assinaArquivo(arquivo.getPath());
            }
            getPC().exibeMensagem("PDV1448", "Foi gerado o arquivo " + arquivo);

            return null;
        }

        @Override
        protected void done() {
            try {
                get();
            } catch (InterruptedException | ExecutionException e) {
                trataExceptionSwingWork(e);
            } finally {
                getPC().getPainelInfo().setaMensagem("");
                getPC().setEnabledComponentsButton(true, getFormPanel());
            }
        }
    }

    protected void download(File arquivo, String url) throws UnicoMensagemUsuarioException {
        // Outside network mode the url is a local path, so the file is just renamed into place
        // rather than downloaded.
        if (!getPC().isModoOperacaoRede()) {
            Util.renomearArquivo(new File(url), arquivo);
            return;
        }

        // Backslashes become slashes so a Windows-style path works in a URL, e.g. "paf\arq.txt"
        // becomes server address + "/paf/arq.txt".
        String urlArq = getPC().getEnderecoServidor() + "/" + url.replace("\\", "/");
        try {
            new DownloadArquivo().download(urlArq, arquivo, client.getSSLContext().getSocketFactory());
        } catch (IOException e) {
            // I/O failures become a user message carrying the full URL and the cause.
            throw new UnicoMensagemUsuarioException("PDV1450", "Erro ao baixar o arquivo: " + urlArq, e);
        }
    }

    protected File getArquivoPelaUrl(String url, String nomeArquivo) {
        // A url containing ".xml" anywhere gives an .xml name; everything else gets .txt, both in
        // the pafecf folder.
        if (url.contains(".xml")) {
            return new File(Util.getArquivo("pafecf", nomeArquivo + ".xml"));
        }
        return new File(Util.getArquivo("pafecf", nomeArquivo + ".txt"));
    }

}
