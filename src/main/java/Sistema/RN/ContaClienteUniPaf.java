/*
 * Closes a customer's table account by printing a conference report through the gerencial report
 * routine and then marking the account closed.
 */
package Sistema.RN;

import Requisitos.RN.ImprimeGerencial;

import Sistema.Control.PdvControl;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.Util;

import java.util.*;

import unichef.pojo.ContaCliente;

public class ContaClienteUniPaf {

    public void fechamentoConta(ContaCliente conta, boolean emitirCupom, boolean imprimirConta, boolean identificarCliente,
            boolean validarIdentificacaoCpfValorMinimo) throws UnicoMensagemUsuarioException {
        // Report lines in order: the table number, the opening time as dd/MM/yyyy HH:mm, the
        // account's item lines as given, and the total formatted with pattern #,##0.00.
        List<String> relatorio = new ArrayList<>();
        relatorio.add("CONFERENCIA DE MESA " + conta.getMesa());
        relatorio.add("Abertura: " + Util.formataDataHora(conta.getAbertura(), "dd/MM/yyyy HH:mm"));
        relatorio.addAll(conta.getItens());
        relatorio.add("Total R$ " + Util.formataNumero(conta.getValor(), "#,##0.00"));
        ImprimeGerencial.imprimirDocumentoUnichef(PdvControl.getPdvControl(), relatorio);
        // The account is closed only after the print call returns; if printing throws, the account
        // stays open.
        Banco.executa("update contacliente set aberta = false where id = ?", conta.getId());
    }
}
