/*
 * Drives the screen that exports the fiscal printer's memory file in the Ato Cotepe 1704 format,
 * chosen either by a date range or by a COO range. executa sets up the menu (ESC back, option 3
 * Ok) and a new view. Option 3 starts a SwingWorker whose background step disables the form's
 * buttons, checks input, asks the printer to write the file to the path stored in arquivo, signs
 * it and shows its name. done re-enables the buttons and clears the info message whether the task
 * succeeded or failed.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.Utils.GeraAssinaturaEAD;
import Requisitos.View.MenuFiscal.ArquivoAto1704MFDView;

import Sistema.Control.AbstractAcaoFormPanel;
import Sistema.Control.StandbyAcao;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.Util;

import com.jidesoft.utils.SwingWorker;

import java.awt.event.KeyEvent;
import java.time.LocalDate;
import java.util.concurrent.ExecutionException;

public class ArquivoAto1704MFDAcao extends AbstractAcaoFormPanel<ArquivoAto1704MFDView> {

  /**
   * Full output path, overwritten at the start of each run and then read by gerarPorData,
   * gerarPorCoo and the signing step.
   */
  private String arquivo;

  @Override
  public void executa() throws UnicoMensagemUsuarioException {
    getPC().getLog().escreve("ACAO    ", this.getClass().getSimpleName());
    getPC().getPainelEntradaSaida().habilitaMensagem("");
    getPC().getPainelMenu().iniciaMenu();
    getPC().getPainelMenu().habilitaESC("Voltar");
    getPC().getPainelMenu().habilitaOpcao(3, "Ok");

    setFormPanel(new ArquivoAto1704MFDView());
  }

  @Override
  public void trataRequisicaoFuncao(int numero) throws UnicoMensagemUsuarioException {
    if (numero == 3) {
      // A new worker is created on each press because a SwingWorker can run only once.
      new Tarefa().execute();
    }
  }

  @Override
  public void trataRequisicaoControle(int numero) throws UnicoMensagemUsuarioException {
    if (numero == KeyEvent.VK_ESCAPE) {
      // ESC leaves this screen by switching to the standby action.
      getPC().executaAcao(new StandbyAcao());
    }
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
      // get() rethrows any exception from doInBackground wrapped in an ExecutionException, so
      // input and printer errors are handled here on the event thread.
      try {
        get();
      } catch (InterruptedException | ExecutionException e) {
        trataExceptionSwingWork(e);
      } finally {
        // In finally so the form is usable again even after a failure.
        getPC().getPainelInfo().setaMensagem("");
        getPC().setEnabledComponentsButton(true, getFormPanel());
      }
    }
  }

  private void executarTarefa() throws UnicoMensagemUsuarioException {
    // The file name comes from the printer for index 0 and is resolved under the pafecf folder;
    // the same index 0 is passed to the date-range generation call.
    arquivo = Util.getArquivo("pafecf", getPC().getImpressoraFiscal().getArquivoAtoCotepe1704(0));
    boolean ok;
    // Selection index 0 means by date; any other index means by COO.
    if (getFormPanel().getComboSelecao().getSelectedIndex() == 0) {
      ok = gerarPorData();
    } else {
      ok = gerarPorCoo();
    }
    // Both generators return the printer's success flag, and false becomes one user message.
    if (!ok) {
      throw new UnicoMensagemUsuarioException("COM236548", "Impressora fiscal desligada ou sem papel ou sem comunicação");
    }

    // Signed with the printer's own encoding, and only after a successful generation.
    GeraAssinaturaEAD.assinaArquivo(arquivo, getPC().getImpressoraFiscal().getEncodeGeracaoArquivo());
    getPC().exibeMensagem("COM23564", "Foi gerado o arquivo " + arquivo);
  }

  private boolean gerarPorData() throws UnicoMensagemUsuarioException {
    LocalDate dataInicial = getFormPanel().getTextDataInicial().getValor();
    LocalDate dataFinal = getFormPanel().getTextDataFinal().getValor();
    if (dataInicial == null) {
      throw new UnicoMensagemUsuarioException("COM23558", "Informe a data inicial");
    }
    if (dataFinal == null) {
      throw new UnicoMensagemUsuarioException("COM23559", "Informe a data final");
    }
    // Equal dates are accepted; only a start later than the end is rejected.
    if (dataInicial.compareTo(dataFinal) > 0) {
      throw new UnicoMensagemUsuarioException("COM23560", "Data inicial > data final");
    }
    return getPC().getImpressoraFiscal().geraAtoCotepe1704PorData(0, dataInicial, dataFinal, arquivo);
  }

  private boolean gerarPorCoo() throws UnicoMensagemUsuarioException {
    // Checked before the fields are read, so models without COO support fail even when valid
    // numbers were typed.
    if (!getPC().getImpressoraFiscal().geraAtoCotepe1704PorCoo()) {
      throw new UnicoMensagemUsuarioException("COM236137", "Função não suportada pelo modelo de ECF utilizado");
    }
    int cooInicial = getFormPanel().getTextCooInicial().getValor().intValue();
    int cooFinal = getFormPanel().getTextCooFinal().getValor().intValue();
    // Zero and negatives are rejected; a range like 5 to 5 passes, while 6 to 5 fails the order
    // check.
    if (cooInicial <= 0) {
      throw new UnicoMensagemUsuarioException("COM236549", "Informe um valor positivo para o inicial");
    }
    if (cooFinal <= 0) {
      throw new UnicoMensagemUsuarioException("COM23562", "Informe um valor positivo para o final");
    }
    if (cooInicial > cooFinal) {
      throw new UnicoMensagemUsuarioException("COM23565", "Coo inicial > Coo final");
    }
    return getPC().getImpressoraFiscal().geraAtoCotepe1704PorCOO(0, cooInicial, cooFinal, arquivo);
  }

}
