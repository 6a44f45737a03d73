/*
 * Prints a fiscal memory read on the ECF, selected either by a date range or by a Z-reduction
 * range, with a complete or non-complete flag. Option 3 validates only the input fields the view
 * currently has enabled, checks the printer, and then hands the print to a background worker. The
 * worker reads the form and picks the printer call from the two combo boxes. On success it records
 * the emitted document and refreshes stock balances. done then restores the screen and returns to
 * standby on success, or shows an error otherwise.
 */
package Requisitos.Control.MenuFiscal;

import Requisitos.RN.AtualizaSaldoEstoque;
import Requisitos.View.MenuFiscal.MemoriaFiscalView;

import Sistema.Control.AbstractAcaoFormPanel;
import Sistema.Control.StandbyAcao;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.Util;

import java.awt.event.KeyEvent;
import java.time.LocalDate;

import javax.swing.SwingWorker;

public class MemoriaFiscalAcao extends AbstractAcaoFormPanel<MemoriaFiscalView> {

    public MemoriaFiscalAcao() {
    }

    /**
     * Execução da tela inicial da MemoriaFiscal.
     * 
     */
    @Override
    public void executa() {
        getPC().getLog().escreve("ACAO    ", getClass().getSimpleName());
        getPC().getPainelEntradaSaida().habilitaMensagem("");
        getPC().getPainelMenu().iniciaMenu();
        getPC().getPainelMenu().habilitaESC("Volta");
        getPC().getPainelMenu().habilitaOpcao(3, "Executa");

        setFormPanel(new MemoriaFiscalView());
        getFormPanel().mudaSelecao();
    }

    /**
     * Tratamento de todas as opcoes de menu da tela de MemoriaFiscal.
     * 
     * @param numero
     * @throws UnicoMensagemUsuarioException
     */
    @Override
    public void trataRequisicaoFuncao(int numero) throws UnicoMensagemUsuarioException {
        if (numero == 3) {// Executa
            leituraMemoria();

        }
    }

    private void leituraMemoria() throws UnicoMensagemUsuarioException {
        // The checks run in order and stop at the first failure. An enabled date field must hold a
        // value, and an enabled reduction field must parse to a number greater than zero. Disabled
        // fields are skipped entirely.
        if (getFormPanel().getTextData1().isEnabled() && getFormPanel().getTextData1().getValor() == null) {
            throw new UnicoMensagemUsuarioException("COM1637", "Informe a data inicial");

        } else if (getFormPanel().getTextData2().isEnabled() && getFormPanel().getTextData2().getValor() == null) {
            throw new UnicoMensagemUsuarioException("COM1638", "Informe a data final");

        } else if (getFormPanel().getTextReducao1().isEnabled() && Util.string2int(getFormPanel().getTextReducao1().getText()) <= 0) {
            throw new UnicoMensagemUsuarioException("COM1639", "Informe a redução z inicial");

        } else if (getFormPanel().getTextReducao2().isEnabled() && Util.string2int(getFormPanel().getTextReducao2().getText()) <= 0) {
            throw new UnicoMensagemUsuarioException("COM1640", "Informe a redução z final");

        }

        // A null printer date-time is taken as the printer being off, out of paper or unreachable,
        // and stops the flow before any wait message or worker is started.
        if (getPC().getImpressoraFiscal().getDataHora() == null) {
            throw new UnicoMensagemUsuarioException("COM1641", "Impressora fiscal desligada ou sem papel ou sem comunicação");
        }

        getPC().getPainelInfo().setaMensagem("Aguarde...");
        new TarefaEcf().execute();

    }

    @Override
    public void trataRequisicaoControle(int numero) {
        if (numero == KeyEvent.VK_ESCAPE) {
            getPC().executaAcao(new StandbyAcao());
        }
    }

    /**
     * ok is written in doInBackground and read in done, which SwingWorker runs after the
     * background work ends. If doInBackground throws, ok stays false and the error message is
     * shown.
     */
    private class TarefaEcf extends SwingWorker<Object, Object> {

        boolean ok = false;

        @Override
        protected Object doInBackground() {
            getPC().setEnabledComponentsButton(false, getFormPanel());

            getFormPanel().getCmbTipo().requestFocus();
            // All four values are read whatever the selection; only the pair matching cmbSelecao
            // is passed to the printer.
            LocalDate data1 = getFormPanel().getTextData1().getValor();
            LocalDate data2 = getFormPanel().getTextData2().getValor();
            int red1 = Util.string2int(getFormPanel().getTextReducao1().getText());
            int red2 = Util.string2int(getFormPanel().getTextReducao2().getText());
            // Index 0 of the type combo sets completa to true and any other index sets it to
            // false. Index 0 of the selection combo chooses the date range, and any other index
            // chooses the reduction range.
            boolean completa = getFormPanel().getCmbTipo().getSelectedIndex() == 0;
            if (getFormPanel().getCmbSelecao().getSelectedIndex() == 0) {
                ok = getPC().getImpressoraFiscal().imprimeMemoriaFiscalPorData(data1, data2, completa);
            } else {
                ok = getPC().getImpressoraFiscal().imprimeMemoriaFiscalPorReducao(red1, red2, completa);
            }
            // Only a successful print is registered as an emitted ECF document with code 6 and
            // triggers the start-of-operations stock balance update.
            if (ok) {
                getPC().getImpressoraFiscalUtil().registraDocumentoEmitidoEcf(6);
                AtualizaSaldoEstoque.getInstance().atualizaSaldoEstoqueInicioOperacoes();
            }
            return null;
        }

        @Override
        protected void done() {
            getPC().setEnabledComponentsButton(true, getFormPanel());
            getPC().getPainelInfo().setaMensagem("");
            // On success the screen goes straight back to standby; on failure it stays on this
            // form so the user can try again.
            if (!ok) {
                getPC().exibeMensagem("COM1642", "Impressora fiscal desligada ou sem papel ou sem comunicação");
            } else {
                getPC().executaAcao(new StandbyAcao());
            }
        }
    }

}
