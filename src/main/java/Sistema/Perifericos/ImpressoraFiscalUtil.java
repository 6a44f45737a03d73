/*
 * Connects the sale to the fiscal printer (ECF): it prints items, closes the receipt with its
 * discount and payments, prints gerencial reports and records emitted documents. venderItem prints
 * first and only then writes the item row and updates the totals through SubtotalizarOperacao, so
 * a printer refusal leaves the database and totals untouched. fechaCupom should run after the
 * payments are added to the current OperacaoContexto, because it sends them in list order. Every
 * method uses the ECF and the context held by the shared PdvControl.
 */
package Sistema.Perifericos;

import Requisitos.Utils.ImpressoraFiscalControle;

import Sistema.Control.PdvControl;
import Sistema.Model.*;
import Sistema.RN.Operacao.*;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.*;
import br.intelidata.commons.domain.pojo.Item;

import java.math.BigDecimal;
import java.util.List;

public class ImpressoraFiscalUtil {

    private final PdvControl pc;

    public ImpressoraFiscalUtil(PdvControl pc) {
        this.pc = pc;
    }

    /**
     * Throws PDV101 if the printer refuses the item, before anything is stored.
     */
    public void venderItem(DetalheItem detalheItem) throws UnicoMensagemUsuarioException {
        OperacaoContexto contexto = pc.getOperacaoContexto();
        Item item = detalheItem.getItem();
        ProdutoPdv produto = detalheItem.getProduto();
        ImpressoraFiscal ecf = pc.getImpressoraFiscal();
        if (!ecf.venderItem(produto.getCodigo(), produto.getDescricao(), item.getCodigoTotalizadorParcial(), item.getQuantidade(),
                produto.getPreco(), item.getDescontoItemMaisPromocao(), item.getAcrescimoItem())) {
            throw new UnicoMensagemUsuarioException("PDV101", "Erro ao vender item: " + ecf.getMensagemErro());
        }
        // The item number is the count of items already in the context plus one, so the third item
        // gets 3. The item joins the list only in atualizaValorTotalVenda below, which is why the
        // number must be taken first.
        item.setNumero(contexto.getItens().size() + 1);
        Banco.insere("insert into item (idoperacao, numero, produto, quantidade, precounitario, precobruto, descontoitem, "
                + "descontopromocao, acrescimoitem, kit, totalizador, numerodav, itemdav, brinde) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                contexto.getOperacao().getId(), item.getNumero(), produto.getCodigo(), item.getQuantidade(), produto.getPreco(),
                item.getPrecoBruto(), item.getDescontoItem(), item.getDescontoPromocao(), item.getAcrescimoItem(),
                item.getKit() == null ? null : item.getKit().getId(), item.getCodigoTotalizadorParcial(), item.getNumeroDav(),
                item.getItemDav(), item.isBrinde());

        // Line value is gross price less item and promotion discount plus surcharge, e.g. 10.00 -
        // 1.00 + 0.50 = 9.50. The same value is subtracted if the item is cancelled below, so its
        // net effect on the total is zero.
        BigDecimal valor = item.getPrecoBruto().subtract(item.getDescontoItemMaisPromocao()).add(item.getAcrescimoItem());
        int numeroItens = ItemUtil.getInstance().getNumeroItens(detalheItem);
        SubtotalizarOperacao.getInstance().atualizaValorTotalVenda(valor, true, numeroItens, detalheItem);
        pc.getPainelVenda().escreveItem(detalheItem, 0);

        // The cancel comes after the item was printed, stored and totalled, so the item stays in
        // the context list marked cancelled and its row is updated rather than deleted. A refused
        // cancel throws PDV102 with the item still counted.
        if (detalheItem.isCancelarAposImprimir()) {
            if (!ecf.cancelaItem(item.getNumero())) {
                throw new UnicoMensagemUsuarioException("PDV102", "Erro ao cancelar item: " + ecf.getMensagemErro());
            }
            item.setCancelado(true);
            Banco.executa("update item set cancelado = true where idoperacao = ? and numero = ?", contexto.getOperacao().getId(), item.getNumero());
            SubtotalizarOperacao.getInstance().atualizaValorTotalVenda(valor, false, numeroItens, detalheItem);
        }
    }

    /**
     * For tax types T and S the code is the type followed by the rate times 100, rounded half-even
     * and zero-padded to four digits: a stored rate of 18.00 gives T1800 and 7.5 gives T0750. Any
     * other type gets the suffix 1, e.g. F1.
     */
    public String getCodigoTotalizadorParcial(ProdutoPdv produto) {
        String tributacao = produto.getTributacao();
        if (tributacao.equals("T") || tributacao.equals("S")) {
            return tributacao + Util.zeroEsquerda(produto.getAliquota().multiply(Util.CEM).setScale(0, BigDecimal.ROUND_HALF_EVEN).toString(), 4);
        }
        return tributacao + "1";
    }

    /**
     * Returns false at the first printer step that fails, leaving the later steps undone. A
     * subtotal discount is sent only when it is positive. On success with an authorised printer,
     * the printer's grand total is saved through ImpressoraFiscalControle.
     */
    public boolean fechaCupom(boolean imprimirMensagem) {
        ImpressoraFiscal ecf = pc.getImpressoraFiscal();
        BigDecimal desconto = pc.getOperacaoContexto().getTotalizadores().getValorDesconto();
        if (desconto.signum() > 0 && !ecf.descontoSubtotal(desconto)) {
            return false;
        }
        for (DetalhePagamento detalhePagamento : pc.getOperacaoContexto().getPagamentos()) {
            // Payments go in list order, each with its finalizador name and total.
            if (!ecf.efetuaPagamento(detalhePagamento.getFinalizador().getNome(), detalhePagamento.getPagamento().getValorTotal())) {
                return false;
            }
        }
        if (!ecf.fechaCupom()) {
            return false;
        }
        if (pc.isImpressoraFiscalAutorizada()) {
            ImpressoraFiscalControle controle = pc.getImpressoraFiscalControle();
            controle.setGtAtual(ecf.getGrandeTotal());
            controle.grava();
        }
        return true;
    }

    public boolean imprimeRelatorioGerencial(String codigo, List<String> linhas) {
        return pc.getImpressoraFiscal().imprimeRelatorioGerencial(codigo, linhas);
    }

    public void registraDocumentoEmitidoEcf(int tipo) {
        // Stores the document type with the printer's current COO, read through getCOO(0), and the
        // current date and time.
        Banco.insere("insert into documentoemitido (tipo, coo, data) values (?, ?, ?)", tipo, pc.getImpressoraFiscal().getCOO(0), DataHoraFactory.getDataHora());
    }

    public String getNumeroSerieFormatado() {
        // Left-pads with zeros to 14 and keeps the last 14 characters, so 12345 becomes
        // 00000000012345 and the result is always exactly 14 characters long.
        String numeroSerie = Util.zeroEsquerda(pc.getEcfNumeroSerie(), 14);
        return numeroSerie.substring(numeroSerie.length() - 14);
    }
}
