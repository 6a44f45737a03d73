/*
 * Builds fiscal management reports as lists of text lines and prints them through the fiscal
 * printer. Each printing method gathers its lines and looks up the report code configured under
 * its own key. It then passes both to imprimeRelatorioGerencial and returns that call's result.
 * The identification report lists developer and system data, MD-5 hashes of the executable and
 * auxiliary files, and the authorised ECF serial numbers. The open-accounts report comes from
 * local rules on a replicator register and from a remote client otherwise.
 */
package Requisitos.RN;

import Requisitos.DadosPafEcf;

import Sistema.Control.PdvControl;
import Sistema.Remoto.ClientPafFactory;
import Sistema.Util.ArquivoPafEcf;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.CPFCNPJ;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.pafecf.Ecf;
import br.intelidata.commons.modulo.pdv.regranegocio.EcfRN;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import unichef.regranegocio.ContaClienteRN;

import unipaf.PerfilPafEcf;
import unipaf.dto.pdv.paf.RelatorioGourmetRequest;

/**
 * Every member is static, and the private constructor keeps the class from being instantiated.
 */
public class RelatoriosGerenciaisPafEcf {
  private RelatoriosGerenciaisPafEcf() {
  }
  
  public static boolean parametrosConfiguracao(PdvControl pdvControl) {
    List<String> relatorio = new ArrayList<>();
    
    // Leading and trailing spaces centre the title over the dashed rule below it.
    relatorio.add("      Parametros de configuracao        ");
    relatorio.add("----------------------------------------");
    
    relatorio.add("Perfil de requisitos configurado: " + PerfilPafEcf.getPerfilConfigurado(pdvControl.getSessao()));

    String codigoGerencial = pdvControl.getConfiguracao().getCodigoRelatorioGerencial("Pdv.CodigoRelatorioGerencialConfiguracaoPafEcf");
    return pdvControl.getImpressoraFiscalUtil().imprimeRelatorioGerencial(codigoGerencial, relatorio);
  }
  
  public static boolean identificacaoPafEcf(PdvControl pdvControl) {
    List<String> relatorio = new ArrayList<>();
    
    relatorio.add("Identificacao do PAF-ECF");
    // Lines holding a single "." act as spacers between sections.
    relatorio.add(".");
    relatorio.add("Identificacao da empresa desenvolvedora");
    relatorio.add(".");
    relatorio.add("CNPJ        : " + CPFCNPJ.formataCnpj(DadosPafEcf.CNPJ_DESENVOLVEDOR));
    relatorio.add("Razao Social: " + DadosPafEcf.RAZAO_SOCIAL_DESENVOLVEDOR);
    relatorio.add("Endereco    : " + DadosPafEcf.ENDERECO_L1_DESENVOLVEDOR);
    relatorio.add("              " + DadosPafEcf.ENDERECO_L2_DESENVOLVEDOR);
    relatorio.add("Telefone    : " + DadosPafEcf.TELEFONE_DESENVOLVEDOR);
    relatorio.add("Contato     : " + DadosPafEcf.NOME_RESPONSAVEl);

    relatorio.add(".");
    relatorio.add("Identificacao do PAF-ECF");
    relatorio.add(".");
    relatorio.add("Nome comercial : " + DadosPafEcf.NOME_SISTEMA);
    relatorio.add("Versao         : " + DadosPafEcf.VERSAO);
    relatorio.add("Numero do laudo: " + DadosPafEcf.LAUDO);
    relatorio.add("Versao da ER-PAF-ECF : " + DadosPafEcf.VERSAO_ER_PAFECF);

    relatorio.add(".");
    relatorio.add("Nome do principal executavel: unipaf.jar");
    relatorio.add("MD-5 do principal executavel: " + Util.getMd5String("unipaf.jar"));

    relatorio.add(".");
    relatorio.add("Nome dos demais arquivos que executam funções");
    relatorio.add("a que se refere a alínea \"a\" do item 1 do");
    relatorio.add("Requisito XI e o seu respectivos codigos MD-5:");
    relatorio.add(".");

    List<ArquivoPafEcf> arquivos = ArquivoPafEcf.getLista();

    // The longest file name sets the width every name is padded to, so the MD-5 column lines up.
    // With names of 5 and 9 characters, both are padded to 9. An empty list leaves the width at 0
    // and adds no file lines.
    int maiorTamanho = 0;
    for (ArquivoPafEcf arquivo : arquivos) {
      if (arquivo.getNome().length() > maiorTamanho) {
        maiorTamanho = arquivo.getNome().length();
      }
    }

    for (int i = 0; i < arquivos.size(); i++) {
      // The hash is computed from each file's path, while the printed label is its name.
      relatorio.add(Util.padl(arquivos.get(i).getNome(), maiorTamanho) + " MD-5: " + Util.getMd5String(arquivos.get(i).getPath()));
    }

    relatorio.add(".");
    relatorio.add("Nome do arquivo texto que contém a lista de");
    relatorio.add("arquivos autenticados, a que se refere a");
    relatorio.add("alínea \"b\" do item 1 do Requisito XI e");
    relatorio.add("o seu respectivo código MD-5 gravado no");
    relatorio.add("arquivo auxiliar criptografado conforme a");
    relatorio.add("alinea \"c\" do item 1 do Requisito XI:");
    relatorio.add(".");

    // The md5.txt hash comes from PdvControl rather than being computed here.
    relatorio.add("md5.txt   MD-5: " + pdvControl.getMd5());

    List<Ecf> ecfs = EcfRN.getInstance().buscarListaEcfPorFilial(pdvControl.getSessao().getFilial().getCnpj());
    ecfs.sort((o1, o2) -> Util.compararObjetos(o1.getNumeroSerie(), o2.getNumeroSerie())); //Ordena de forma crescente
    // The TreeSet keeps serial numbers sorted and free of duplicates. The register's own serial is
    // added first, so it appears even when it is not among the branch's ECFs, and only once when
    // it is.
    Set<String> numerosSeriesAutorizados = new TreeSet<>();
    numerosSeriesAutorizados.add(pdvControl.getEcfNumeroSerie());

    for (Ecf ecf : ecfs) {
      numerosSeriesAutorizados.add(ecf.getNumeroSerie());
    }

    relatorio.add(".");
    relatorio.add("Data de emissão do Laudo de Análise");
    relatorio.add("Funcional do PAF-ECF pelo Orgao");
    relatorio.add("Tecnico Credenciado");
    relatorio.add(DadosPafEcf.DATA);
    relatorio.add(".");
    relatorio.add("ECFs autorizados:");
    relatorio.addAll(numerosSeriesAutorizados);
    String codigoGerencial = pdvControl.getConfiguracao().getCodigoRelatorioGerencial("Pdv.CodigoRelatorioGerencialIdentificacaoPafEcf");
    return pdvControl.getImpressoraFiscalUtil().imprimeRelatorioGerencial(codigoGerencial, relatorio);
  }
  
  public static List<String> getRelatorioContasEmAberta(PdvControl pdvControl, boolean naoGerarSemContasEmAberto) throws UnicoMensagemUsuarioException {
    // A replicator register builds the report from local account rules. Any other register sends
    // the same flag to the remote client in a request.
    if (pdvControl.isCaixaReplicador())
      return ContaClienteRN.getInstance().relatorioContasEmAberta(naoGerarSemContasEmAberto);
    else {
      RelatorioGourmetRequest request = new RelatorioGourmetRequest();
      request.setNaoGerarSemContasEmAberto(naoGerarSemContasEmAberto);
      return ClientPafFactory.getIt(pdvControl).relatorioContasEmAberta(request);
    }
  }
  
  public static boolean relatorioContasEmAberta(PdvControl pdvControl, boolean naoGerarSemContasEmAberto) throws UnicoMensagemUsuarioException {
    List<String> relatorio = getRelatorioContasEmAberta(pdvControl, naoGerarSemContasEmAberto);
    
    // A null or empty report counts as success, and nothing is printed.
    if (Util.collectionNullOrEmpty(relatorio)) {
      return true;
    }
    
    String codigoGerencial = pdvControl.getConfiguracao().getCodigoRelatorioGerencial("Pdv.CodigoRelatorioGerencialContasAbertas");
    return pdvControl.getImpressoraFiscalUtil().imprimeRelatorioGerencial(codigoGerencial, relatorio);
  }
  
  public static boolean transferenciasContas(PdvControl pdvControl) throws UnicoMensagemUsuarioException {
    // Unlike the open-accounts report, the transfer list returned by the remote client is printed
    // without an empty check.
    String codigoGerencial = pdvControl.getConfiguracao().getCodigoRelatorioGerencial("Pdv.CodigoRelatorioGerencialTransferenciaConta");
    List<String> relatorio = ClientPafFactory.getIt(pdvControl).relatorioTransferenciaMesas();
    return pdvControl.getImpressoraFiscalUtil().imprimeRelatorioGerencial(codigoGerencial, relatorio);
  }
}
