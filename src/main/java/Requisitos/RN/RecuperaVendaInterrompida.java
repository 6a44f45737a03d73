/*
 * Rebuilds an interrupted sale from its stored items, both on the sales panel and in the operation
 * totals, then checks the fiscal printer's running coupon value against the rebuilt total.
 * recuperaUltimaVenda clears the panel and replays each item into the context and the panel. Only
 * when the totals agree, or the device is NFC-e or SAT, does it apply promotion totals, handle
 * integrated POS payments still awaiting acceptance and resume the sale. Pending or confirmed POS
 * payments are shown to the operator and need a supervisor login, whose acceptance is then
 * recorded.
 */
package Requisitos.RN;

import Sistema.Control.PdvControl;
import Sistema.Control.VendaAcao;
import Sistema.Model.DetalheItem;
import Sistema.Model.ProdutoPdv;
import Sistema.Model.UsuarioPdv;
import Sistema.RN.LoginUtil;
import Sistema.RN.Operacao.ItemUtil;
import Sistema.RN.Operacao.OperacaoContexto;
import Sistema.RN.Operacao.SubtotalizarOperacao;
import Sistema.RN.Promocoes.TotalizaDescontoPromocoes;

import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Item;
import br.intelidata.commons.domain.pojo.PosIntegrado;
import br.intelidata.commons.domain.pojo.PosIntegradoPagamento;
import br.intelidata.commons.domain.pojo.enuns.AbstractEnum;
import br.intelidata.commons.domain.pojo.enuns.StatusTransacaoPosIntegrado;
import br.intelidata.commons.domain.pojo.enuns.TipoKit;
import br.intelidata.commons.domain.pojo.enuns.TipoLiberacaoSupervisorPdv;
import br.intelidata.commons.modulo.pdv.regranegocio.PosIntegradoPagamentoRN;
import br.intelidata.commons.modulo.pdv.regranegocio.PosIntegradoRN;

import java.math.BigDecimal;
import java.util.List;

public class RecuperaVendaInterrompida {
  
  /**
   * Both fields are read once, when the object is built, from the shared PdvControl. Every later
   * step therefore works on the context object returned at that moment.
   */
  private final PdvControl pdvControl = PdvControl.getPdvControl();
  private final OperacaoContexto operacaoContexto = pdvControl.getOperacaoContexto();
  
  public boolean recuperaUltimaVenda() {
    List<DetalheItem> itensOperacao = ItemUtil.getInstance().getItensOperacao(operacaoContexto.getOperacao().getId(), false);
    boolean recuperado = true;
    // limpa a tela
    pdvControl.getPainelVenda().reset();
    // recupera dados da venda
    for (DetalheItem detalheItem : itensOperacao) {
      ProdutoPdv produto = detalheItem.getProduto();
      Item item = detalheItem.getItem();
      // Every stored product is added to the context, cancelled items and kit components included,
      // even though only the other items are totalled and displayed.
      operacaoContexto.addProduto(produto);
      
      if (!item.isCancelado() && item.getKit() != TipoKit.KIT_COMPONENTE) {
        // The net value is the gross price, minus the item-plus-promotion discount, plus the item
        // surcharge. For example, 10.00 - 1.50 + 0.50 gives 9.00, which is added to the sale
        // total.
        BigDecimal valor = item.getPrecoBruto().subtract(item.getDescontoItemMaisPromocao()).add(item.getAcrescimoItem());
        SubtotalizarOperacao.getInstance().atualizaValorTotalVenda(valor, true, ItemUtil.getInstance().getNumeroItens(detalheItem), detalheItem);
        pdvControl.getPainelVenda().escreveItem(detalheItem, 0);
        // A discount line and a surcharge line are written only when that amount is strictly
        // positive, so an item with zero for both shows just its main line.
        if (item.getDescontoItemMaisPromocao().compareTo(BigDecimal.ZERO) > 0)
          pdvControl.getPainelVenda().escreveItem(detalheItem, 2);
        if (item.getAcrescimoItem().compareTo(BigDecimal.ZERO) > 0)
          pdvControl.getPainelVenda().escreveItem(detalheItem, 4);
      }
    }
    pdvControl.getPainelVenda().scroll();
    // inicializa o totalizador de valor emitido
    pdvControl.getImpressoraFiscal().inicializaTotalizadoresCupomFiscal();
    // atualiza o valor emitido até o momento no cupom fiscal
    pdvControl.getImpressoraFiscal().atualizaValorCupomAtual();
    
    // If the coupon value held by the fiscal printer differs from the rebuilt total, the recovery
    // is marked as failed. Promotions, POS handling and resuming the sale are then all skipped.
    // NFC-e and SAT devices bypass this comparison.
    if (pdvControl.getImpressoraFiscal().getValorCupomAtual().compareTo(operacaoContexto.getTotalizadores().getValorTotalVenda()) != 0 && !pdvControl.isNfceOuSat()) {
      recuperado = false;
    } else {
      pdvControl.getLog().escreve("TRN     ", "Operacao recuperada");
      new TotalizaDescontoPromocoes().totalizar();
      
      // Without an operation UUID, no pending POS transactions are looked up.
      if (operacaoContexto.getOperacao() != null && operacaoContexto.getOperacao().getUuid() != null) {
        String uuidOperacao = operacaoContexto.getOperacao().getUuid().toString();
        List<PosIntegradoPagamento> transacoesPosIntegrado = PosIntegradoPagamentoRN.getInstance().buscarPendentesAceitePorUUIDOperacao(uuidOperacao);
        if (!Util.listNullOrEmpty(transacoesPosIntegrado)) {
          confirmarCienciaTransacoesPosIntegradoNaoConcluidas(transacoesPosIntegrado);
        }
      }
      
      pdvControl.executaAcao(new VendaAcao("", true));
    }
    
    return recuperado;
  }
  
  private void confirmarCienciaTransacoesPosIntegradoNaoConcluidas(List<PosIntegradoPagamento> transacoesPosIntegrado) {
    StringBuilder msgPos = new StringBuilder();
    // Only PENDENTE and CONFIRMADO transactions are listed. Any other status adds nothing, so the
    // message can stay empty, and in that case no warning or login follows.
    transacoesPosIntegrado.stream().filter(t -> t.getStatus().in(new AbstractEnum[]{StatusTransacaoPosIntegrado.PENDENTE, StatusTransacaoPosIntegrado.CONFIRMADO})).forEach(transacao -> {
      PosIntegrado pos = PosIntegradoRN.getInstance().buscarPorId(transacao.getIdPosIntegrado());
      if (pos != null) {
        msgPos.append(pos.getDescricaoTela()).append(" - ");
      }
      msgPos.append(transacao.getTipoTransacao().getDescricao()).append(" - ");
      msgPos.append("R$").append(Util.formataNumero(transacao.getValor(), "#,###,###,##0.00"));
      // Confirmed payments also get their NSU, when present, and a bold marker. The lines use HTML
      // because the message is wrapped in an html body.
      if (StatusTransacaoPosIntegrado.CONFIRMADO.equals(transacao.getStatus())) {
        msgPos.append(" - ");
        if (!Util.stringNullOrEmpty(transacao.getNsu())) {
          msgPos.append("NSU: ").append(transacao.getNsu()).append(" ");
        }
        msgPos.append("<b>*** Confirmada ***</b>");
      }
      msgPos.append("<br>");
    });
    if (msgPos.length() > 0) {
      String msg = new StringBuilder()
          .append("<html><body style=\"font-size:18pt;font-weight: bold;\">Atenção: Estes pagamentos devem ser estornados no POS:<br><br>")
          .append(msgPos).append("</body></html>").toString();
      pdvControl.exibeMensagem("COM1940", msg, true, true);
      
      UsuarioPdv supervisor = LoginUtil.executaLogin(TipoLiberacaoSupervisorPdv.CIENCIA_TRANSACAO_PENDENTE_POS, 1, "Ciência de transações pendentes de cancelamento no POS");
      // Without a supervisor, the method calls itself again, repeating the warning and the login
      // until a supervisor is returned.
      if (supervisor == null) {
        confirmarCienciaTransacoesPosIntegradoNaoConcluidas(transacoesPosIntegrado);
      } else {
        try {
          PosIntegradoPagamentoRN.getInstance().setAceiteSupervisor(pdvControl.getSessao(), operacaoContexto.getOperacao().getUuid().toString(), supervisor.getId());
        } catch (Throwable e) {
          pdvControl.getLog().escreve("ERROTEF ", "Falhou ao gravar o aceite do supervisor nas transações POS Integrado da operação UUID:" + operacaoContexto.getOperacao().getUuid().toString() + " - " + e.getMessage());
        }
      }
    }
  }
}
