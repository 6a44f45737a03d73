/*
 * Loads a pre-sale document into a fiscal coupon item by item, totals it, pays it in full with one
 * configured finalizer, saves and closes the coupon, then cancels that closed coupon and records
 * the stored operation as cancelled. descarregaPreVenda drives the whole sequence and calls
 * venderItem once per document item to build the item and product details and send them to the
 * fiscal printer utility. The order matters: the operation context and printer totalizers are set
 * up before any item is sold. The operation is saved before the coupon is closed, and the
 * cancellation is stored only after the printer has cancelled the closed coupon.
 */
package Requisitos.RN;

import Sistema.Control.PdvControl;
import Sistema.Model.DetalheItem;
import Sistema.Model.DetalhePagamento;
import Sistema.Model.FinalizadorPdv;
import Sistema.Model.ProdutoPdv;
import Sistema.RN.InicioOperacao;
import Sistema.RN.Operacao.GravarOperacao;
import Sistema.RN.Operacao.OperacaoContexto;
import Sistema.RN.Operacao.ProcessamentoOperacao;
import Sistema.RN.Operacao.SubtotalizarOperacao;
import Sistema.RN.ValidaDavPdv;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.UnicoTransacao;
import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Item;
import br.intelidata.commons.domain.pojo.Operacao;
import br.intelidata.commons.domain.pojo.Pagamento;
import br.intelidata.commons.domain.pojo.enuns.EnumUtils;
import br.intelidata.commons.domain.pojo.enuns.TipoKit;
import br.intelidata.commons.domain.pojo.enuns.pafecf.StatusReplicacao;
import br.intelidata.commons.domain.pojo.enuns.pafecf.TipoOperacao;
import br.intelidata.commons.modulo.pdv.regranegocio.OperacaoRN;

import java.math.BigDecimal;

import unipaf.pojo.DavPdv;
import unipaf.pojo.ItemDav;

public class CancelaPreVenda {

    private final PdvControl pdvControl = PdvControl.getPdvControl();

    /**
     * Throws when the document has no items, or when the printer fails to close or to cancel the
     * coupon; other validation failures come from ValidaDavPdv.
     */
    public void descarregaPreVenda(DavPdv dav) throws UnicoMensagemUsuarioException {

        pdvControl.getLog().escreve("PREVENDA", "Descarregando pre-venda "+dav.getNumeroDav()+" - "+dav.getDataDav());

        // A null or empty item list is rejected before the sale panel is reset or any operation is
        // started.
        if(Util.collectionNullOrEmpty(dav.getItensDav())){
            throw new UnicoMensagemUsuarioException("COM2366873", "Documento sem item");
        }

        pdvControl.getPainelVenda().reset();

        // The context returned here is the one later read for totals and for the operation to mark
        // as cancelled, so the document is attached to it right away.
        OperacaoContexto operacaoContexto = new InicioOperacao().iniciaNovaOperacao(TipoOperacao.DESCARGA_PREVENDAS);
        operacaoContexto.setDav(dav);

        pdvControl.getImpressoraFiscal().inicializaTotalizadoresCupomFiscal();
        new ValidaDavPdv(dav).validar();

        // Adicona os itens
        int contador = 1;
        // The counter starts at 1 and is used only in the log line, so the first item is logged as
        // "Venda item 1".
        for (ItemDav itemDav : dav.getItensDav()) {
            venderItem(dav, itemDav,contador++);
        }
        // The payment method comes from the configuration key "Pdv.FinalizadorPreVendas".
        FinalizadorPdv finalizador = FinalizadorPdv.getFinalizador(pdvControl, pdvControl.getConfiguracao().getInt("Pdv.FinalizadorPreVendas"));

        SubtotalizarOperacao.getInstance().subtotalizaVenda(null, false, true);//aplica descontos automaticos
        SubtotalizarOperacao.getInstance().aplicaDescontoBrindeSubTotal();//verifica se os itens foram adicionados para aplicar o brinde.
        // Subtotalling runs again after the gift discount so that the subtotal used for the
        // payment includes it.
        SubtotalizarOperacao.getInstance().subtotalizaVenda(null, false, false);

        // One payment for the whole subtotal, due today, so the sale is fully paid with a single
        // finalizer.
        Pagamento pagamento = new Pagamento();
        pagamento.setValorTotal(operacaoContexto.getTotalizadores().getValorSubTotal());
        pagamento.setDataVencimento(DataHoraFactory.getData());

        DetalhePagamento detalhePagamento = new DetalhePagamento();
        detalhePagamento.setFinalizador(finalizador);
        detalhePagamento.setPagamento(pagamento);
        SubtotalizarOperacao.getInstance().adicionaPagamento(detalhePagamento);

        new GravarOperacao().gravar();

        if (pdvControl.getImpressoraFiscalUtil().fechaCupom(true) == false) {
            throw new UnicoMensagemUsuarioException("COM2366875", "Erro ao fechar cupom fiscal");
        }

        // Totalizers are reset again after closing and before the closed coupon is cancelled.
        pdvControl.getImpressoraFiscal().inicializaTotalizadoresCupomFiscal();

        pdvControl.getLog().escreve("PREVENDA", "Cancelando cupom fiscal");
        if (pdvControl.getImpressoraFiscal().cancelaCupomFiscalFechado() == false)
            throw new UnicoMensagemUsuarioException("COM2366876", "Erro ao cancelar cupom fiscal");

        Operacao operacao = operacaoContexto.getOperacao();
        operacao.setCanceladoUsuario(pdvControl.getUsuario().getCodigo());
        operacao.setCanceladoData(DataHoraFactory.getDataHora());
        operacao.setHistorico("Cancelamento de pré-venda");

        // In network mode the cancellation is left pending for replication; otherwise it is marked
        // replicated and processed locally below.
        operacao.setReplicacao(pdvControl.isModoOperacaoRede() ? StatusReplicacao.CANCELAMENTO_PENDENTE : StatusReplicacao.OPERACAO_REPLICADA);

        // The cancellation is stored inside a transaction, with log lines before and after the
        // write.
        UnicoTransacao.persistir(() -> {
            pdvControl.getLog().escreve("PREVENDA", "Marcando operacao como cancelada");
            OperacaoRN.getInstance().gravarCancelamento(operacao, pdvControl.getSessao());
            pdvControl.getLog().escreve("PREVENDA", "Operacao marcada como cancelada");
        });

        if (!pdvControl.isModoOperacaoRede()) {
            new ProcessamentoOperacao().processaCancelamentoLocal(operacao.getId());            
        }
    }

    /**
     * The item discount is the sum of the regular and promotional discounts, so 2.00 plus 0.50
     * gives 2.50; the product price is overridden with the document's unit price before the item
     * is sold.
     */
    private void venderItem(DavPdv dav, ItemDav itemDav,int contador) throws UnicoMensagemUsuarioException {
        BigDecimal precoUnitario = itemDav.getPrecounitario();
        BigDecimal descontoItem = itemDav.getDescontoitem().add(itemDav.getDescontopromocao());
        BigDecimal acrescimoItem = itemDav.getAcrescimoitem();

        ProdutoPdv produto = ProdutoPdv.getProduto(itemDav.getProduto(), pdvControl);
        produto.setPreco(precoUnitario);

        pdvControl.getLog().escreve("PREVENDA", "Venda item " +
                contador+" Trib. " + produto.getTributacao() + " Cód. " +
                itemDav.getProduto() + " Descri. " + produto.getDescricao() +
                " Preco " + precoUnitario + " Qtd "+itemDav.getQuantidade()+" Desc. " +
                 descontoItem+" Acres. " + acrescimoItem);

        Item item = new Item();
        item.setTipoDav(1);
        item.setNumeroDav(dav.getNumeroDav());
        item.setItemDav(itemDav.getNumeroitem());
        item.setValorDav(dav.getValor());
        item.setBrinde(itemDav.isBrinde());
        item.setKit(EnumUtils.getPorId(TipoKit.class, itemDav.getTipoKit()));
        item.setQuantidade(itemDav.getQuantidade());
        item.setPrecoBruto(itemDav.getPrecobruto());
        item.setDescontoItem(descontoItem);

        DetalheItem detalheItem = new DetalheItem();
        detalheItem.setItem(item);
        detalheItem.setProduto(produto);
        // Items already cancelled in the document are still sold, but flagged to be cancelled
        // after printing.
        detalheItem.setCancelarAposImprimir(itemDav.isCancelado());
        // The partial totalizer code depends on the product, so it is read only after the product
        // is set on the detail.
        item.setCodigoTotalizadorParcial(pdvControl.getImpressoraFiscalUtil().getCodigoTotalizadorParcial(
                detalheItem.getProduto()));

        // Vende item
        pdvControl.getImpressoraFiscalUtil().venderItem(detalheItem);

    }
}
