/*
 * Drives the screen that writes a mirror of the fiscal printer's memory to espelhomfd.txt in the
 * pafecf folder, chosen by date range or by COO range. Option 3 shows a wait message and starts a
 * SwingWorker. Its background step disables the buttons, checks input, has the printer write the
 * file, signs it and reports the path. done restores the buttons and clears the message whatever
 * the outcome.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.Utils.GeraAssinaturaEAD;
import Requisitos.View.MenuFiscal.EspelhoMfdView;

import Sistema.Control.AbstractAcaoFormPanel;
import Sistema.Control.StandbyAcao;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.Util;

import java.awt.event.KeyEvent;
import java.time.LocalDate;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

public class EspelhoMfdAcao extends AbstractAcaoFormPanel<EspelhoMfdView> {

  /**
   * Output path, set at the start of each run before either generator reads it.
   */
  private String nomeArquivo;

  @Override
  public void executa() {
    getPC().getLog().escreve("ACAO    ", this.getClass().getSimpleName());
    getPC().getPainelEntradaSaida().habilitaMensagem("");
    getPC().getPainelMenu().iniciaMenu();
    getPC().getPainelMenu().habilitaESC("Voltar");
    getPC().getPainelMenu().habilitaOpcao(3, "Ok");

    setFormPanel(new EspelhoMfdView());
  }

  @Override
  public void trataRequisicaoFuncao(int numero) {

    if (numero == 3) {
      // Each press builds a new worker; the buttons are only disabled once the background step
      // starts.
      finaliza();
    }
  }

  @Override
  public void trataRequisicaoControle(int numero) {
    if (numero == KeyEvent.VK_ESCAPE) {
      getPC().executaAcao(new StandbyAcao());
    }
  }

  private void finaliza() {
    getPC().getPainelInfo().setaMensagem("Aguarde...");
    new Tarefa().execute();
  }

  private class Tarefa extends SwingWorker<Void, Void> {

    @Override
    protected Void doInBackground() throws UnicoMensagemUsuarioException {
      getPC().getPainelInfo().setaMensagem("Gerando arquivo");
      getPC().setEnabledComponentsButton(false, getFormPanel());
      executarTarefa();
      return null;
    }

    @Override
    protected void done() {
      try {
        get();
      } catch (InterruptedException | ExecutionException e) {
        // get() unwraps failures from doInBackground, including input errors, so they are handled
        // here on the event thread.
        trataExceptionSwingWork(e);
      } finally {
        // Runs in finally so the form is re-enabled after success or error.
        getPC().getPainelInfo().setaMensagem("");
        getPC().setEnabledComponentsButton(true, getFormPanel());
      }
    }
  }

  private void executarTarefa() throws UnicoMensagemUsuarioException {
    nomeArquivo = Util.getArquivo("pafecf", "espelhomfd.txt");
    boolean ok;

    // Index 0 selects the date range; any other index selects the COO range.
    if (getFormPanel().getCmbSelecao().getSelectedIndex() == 0) {
      ok = gerarPorData();
    } else {
      ok = gerarPorCoo();
    }

    if (!ok) {
      throw new UnicoMensagemUsuarioException("COM1669", "Impressora fiscal desligada ou sem papel ou sem comunicação");
    }

    // Signed with the plain call, unlike the Ato 1704 export, which passes the printer's encoding.
    GeraAssinaturaEAD.assinaArquivo(nomeArquivo);
    getPC().exibeMensagem("COM1670", "Foi gerado o arquivo " + nomeArquivo);
  }

  private boolean gerarPorData() throws UnicoMensagemUsuarioException {
    LocalDate dataInicial = getFormPanel().getTextDataInicial().getValor();
    LocalDate dataFinal = getFormPanel().getTextDataFinal().getValor();
    if (dataInicial == null) {
      throw new UnicoMensagemUsuarioException("COM1665", "Informe a data inicial");
    }
    if (dataFinal == null) {
      throw new UnicoMensagemUsuarioException("COM1666", "Informe a data final");
    }
    // Same-day ranges pass; only a start after the end is rejected.
    if (dataInicial.compareTo(dataFinal) > 0) {
      throw new UnicoMensagemUsuarioException("COM23567", "Data inicial > Data final");
    }
    return getPC().getImpressoraFiscal().leMFDPorData(dataInicial, dataFinal, nomeArquivo);
  }

  private boolean gerarPorCoo() throws UnicoMensagemUsuarioException {
    int cooInicial = getFormPanel().getTextCOOInicial().getValor().intValue();
    int cooFinal = getFormPanel().getTextCOOFinal().getValor().intValue();
    // Zero or negative COOs are refused; e.g. 10 to 10 passes, while 11 to 10 fails the order
    // check.
    if (cooInicial <= 0) {
      throw new UnicoMensagemUsuarioException("COM1667", "Informe o coo inicial");
    }
    if (cooFinal <= 0) {
      throw new UnicoMensagemUsuarioException("COM1668", "Informe o coo final");
    }
    if (cooInicial > cooFinal) {
      throw new UnicoMensagemUsuarioException("COM23566", "Coo inicial > Coo final");
    }
    // Returns the printer's success flag, which executarTarefa turns into an error when false.
    return getPC().getImpressoraFiscal().leMFDPorCOO(cooInicial, cooFinal, null, nomeArquivo);
  }

}
