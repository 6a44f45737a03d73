/*
 * Starts the program and gathers PAF file parameters. main runs startup on the Swing event thread
 * and waits for it to finish. Startup creates the pafecf folder, shows the main window, warns if
 * the system is not authorised, then either recovers an interrupted sale or goes to standby.
 * getParametrosArquivoPaf builds the parameter set from the session's branch, the printer fields
 * and the configuration.
 */
package Sistema;

import Requisitos.RN.*;

import Sistema.Control.*;
import Sistema.RN.Operacao.OperacaoContexto;
import Sistema.View.Pdv;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.domain.pojo.Operacao;

import java.io.File;
import java.util.*;

import javax.swing.SwingUtilities;

import unipaf.dto.pdv.paf.ParametrosArquivoPaf;

public class UniPafSistema {

    public static void main(String[] args) throws Exception {
        // invokeAndWait runs inicia on the event dispatch thread, which Swing components require,
        // and rethrows its failure wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(UniPafSistema::inicia);
    }

    private static void inicia() {
        new File("pafecf").mkdir();
        PdvControl pc = PdvControl.getPdvControl();
        pc.getLog().escreve("INICIO  ", "UNIPaf");
        Pdv pdv = new Pdv(pc);
        pc.setPdv(pdv);
        pdv.exibe();
        PafEcfUtil.isNotAutorizadaExibeMensagem();

        // Only the newest operation is examined: if it exists and is not finished, the sale was
        // interrupted. A context is built from its id and UUID, with a null UUID kept as null, and
        // made current before recovery runs.
        List<MapResultSet> ultima = Banco.consulta("select id, uuid, finalizada from operacao order by id desc limit 1");
        if (!ultima.isEmpty() && !(Boolean) ultima.get(0).get("finalizada")) {
            Operacao operacao = new Operacao();
            operacao.setId((Long) ultima.get(0).get("id"));
            String uuid = (String) ultima.get(0).get("uuid");
            operacao.setUuid(uuid == null ? null : UUID.fromString(uuid));
            pc.setOperacaoContexto(new OperacaoContexto(operacao));
            // When recovery returns false, the PDV002 message is shown and standby follows; when
            // it returns true, no action is run here.
            if (!new RecuperaVendaInterrompida().recuperaUltimaVenda()) {
                pc.exibeMensagem("PDV002", "Não foi possível recuperar a venda interrompida: o valor da ECF difere do valor da venda");
                pc.executaAcao(new StandbyAcao());
            }
        } else {
            pc.executaAcao(new StandbyAcao());
        }
        // The print queue unloader starts only in network operation mode, after the screen state
        // is settled.
        if (pc.isModoOperacaoRede()) {
            DescarregaFilaImpressao.getInstance().iniciar();
        }
    }

    /**
     * Takes the branch's tax ids and company name from the session, the printer's serial,
     * additional MF letter, type, brand and model from PdvControl, and the user and sequence
     * numbers from the keys Ecf.NumeroUsuario and Ecf.NumeroSequencial.
     */
    public static ParametrosArquivoPaf getParametrosArquivoPaf() {
        PdvControl pc = PdvControl.getPdvControl();
        ParametrosArquivoPaf param = new ParametrosArquivoPaf();
        param.setCnpj(pc.getSessao().getFilial().getCnpj());
        param.setIe(pc.getSessao().getFilial().getIe());
        param.setIm(pc.getSessao().getFilial().getIm());
        param.setRazaoSocial(pc.getSessao().getFilial().getRazaoSocial());
        param.setNumeroSerie(pc.getEcfNumeroSerie());
        param.setMfAdicional(pc.getEcfLetraMFAdicional());
        param.setTipo(pc.getEcfTipo());
        param.setMarca(pc.getEcfMarca());
        param.setModelo(pc.getEcfModelo());
        param.setNumeroUsuario(pc.getConfiguracao().getInt("Ecf.NumeroUsuario"));
        param.setNumeroSequencial(pc.getConfiguracao().getInt("Ecf.NumeroSequencial"));
        return param;
    }
}
