/*
 * Generates the daily ECF movement file under the application's pafecf folder. Its name joins the
 * national ECF code, the formatted serial number and the day. In network mode the registers are
 * requested from the server into a single-day request, with a fallback export when the server call
 * fails. In local mode they are exported from local data. In both cases GeraRegistrosPaf then
 * writes the file. In network mode the file can also be sent to the server when configured.
 */
package Requisitos.RN;

import Requisitos.RN.GeracaoArquivo.PafEcf.GeraRegistrosPaf;

import Sistema.Control.PdvControl;
import Sistema.Remoto.ClientPaf;
import Sistema.Remoto.ClientPafFactory;
import Sistema.UniPafSistema;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.Util;

import java.io.File;
import java.time.LocalDate;

import unipaf.dto.pdv.paf.RegistroPafRequest;
import unipaf.geracaoarquivo.pafecf.RegistroPafHelper;
import unipaf.geracaoarquivo.pafecf.RegistroPafR;

public class MovimentoEcf {
    private final PdvControl pc = PdvControl.getPdvControl();
    private final ClientPaf client = ClientPafFactory.getIt(pc);

    public void gerar(LocalDate dataMovimento) {
        pc.getPainelInfo().setaMensagem("Gerando arquivo movimento ecf");
        // The date part is day, month and four-digit year with no separators, followed by the .txt
        // extension.
        File arquivo = new File(Util.getAppDir() + "/pafecf/" +
                pc.getEcfCodigoNacional() +
                pc.getImpressoraFiscalUtil().getNumeroSerieFormatado() +
                Util.formataDataHora(dataMovimento, "ddMMyyyy") + ".txt");

        if (pc.isModoOperacaoRede()) {
            gerarMovimentoRede(arquivo, dataMovimento);
        } else {
            gerarMovimentoLocal(arquivo, dataMovimento);
        }
        pc.exibeMensagem("COM1721", "Foi gerado o arquivo " + arquivo);
    }

    /**
     * Builds the same single-day request as the local variant, with the start and end dates both
     * set to the movement day.
     */
    private void gerarMovimentoRede(File arquivo, LocalDate dataMovimento) {
        RegistroPafRequest request = new RegistroPafRequest();
        request.setDataInicial(dataMovimento);
        request.setDataFinal(dataMovimento);
        request.setParam(UniPafSistema.getParametrosArquivoPaf());
        request.setEcfSerie(pc.getEcfNumeroSerie());
        request.setSessao(pc.getSessao());

        // When the server request fails, the error is logged and the registers are exported
        // without server communication, so the file is still generated.
        try {
            client.registrosPaf(request);
            new RegistroPafR(request).gerar();
        } catch (UnicoMensagemUsuarioException e) {
            pc.getLog().escreveErro("SYSERR  ", e);
            new RegistroPafHelper(request).exportarMovimentoEcfSemComunicacaoServidor();
        }
        new GeraRegistrosPaf(arquivo, request).gerar();
        // The file is sent only if it exists and "Pdv.ReplicarArquivoMovimentoEcf" equals 1; the
        // default of 0 disables sending.
        if (arquivo.exists() && pc.getConfiguracao().getInt("Pdv.ReplicarArquivoMovimentoEcf", 0) == 1) {
            pc.getPainelInfo().setaMensagem("Enviando arquivo movimento ecf para o servidor");
            pc.getMonitorArquivosPaf().replicarArquivoMovimentEcf(arquivo);
            pc.getPainelInfo().setaMensagem("");
        }
    }

    private void gerarMovimentoLocal(File arquivo, LocalDate dataMovimento) {
        RegistroPafRequest request = new RegistroPafRequest();
        request.setDataInicial(dataMovimento);
        request.setDataFinal(dataMovimento);
        request.setParam(UniPafSistema.getParametrosArquivoPaf());
        request.setEcfSerie(pc.getEcfNumeroSerie());
        request.setSessao(pc.getSessao());

        new RegistroPafHelper(request).exportarMovimentoEcfLocal();
        new GeraRegistrosPaf(arquivo, request).gerar();
    }
}
