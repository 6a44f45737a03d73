// Stand-in for the back-office server's PAF services (a server that is not here), done in process
// over the local database. Each file is written under paf/ and its path returned: outside network
// mode it is moved from there, in network mode fetched from Pdv.EnderecoServidor + "/" + path.
package Sistema.Remoto;

import Requisitos.PafArquitetura;

import Sistema.Control.PdvControl;
import Sistema.Util.DownloadArquivo;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.core.util.Util;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import unichef.regranegocio.ContaClienteRN;

import unipaf.dto.pdv.paf.ControleDavRequest;
import unipaf.dto.pdv.paf.RegistroPafRequest;
import unipaf.dto.pdv.paf.RelatorioGourmetRequest;
import unipaf.dto.pdv.paf.VendaIdentificadaRequest;
import unipaf.geracaoarquivo.pafecf.RegistroPafHelper;
import unipaf.pojo.DavPdv;
import unipaf.pojo.ItemDav;

public class ClientPaf {

    private static final String DAV_EM_ABERTO = "not exists (select 1 from item i join operacao o on o.id = i.idoperacao "
            + "where i.numerodav = d.numerodav and o.finalizada)";

    private final PdvControl pc;

    public ClientPaf(PdvControl pc) {
        this.pc = pc;
    }

    public String controleDav(ControleDavRequest request) {
        List<String> linhas = new ArrayList<>();
        for (MapResultSet dav : Banco.consulta("select * from dav d" + (request.isEmAberto() ? " where " + DAV_EM_ABERTO : "") + " order by numerodav")) {
            linhas.add(dav.get("numerodav") + ";" + dav.get("datadav") + ";" + dav.get("titulo") + ";" + dav.get("valor"));
        }
        return escreve("controledav.txt", linhas);
    }

    public String requisicaoExterna(RegistroPafRequest request) {
        List<String> linhas = new ArrayList<>();
        for (MapResultSet dav : Banco.consulta("select * from dav where datadav between ? and ? order by numerodav", request.getDataInicial(), request.getDataFinal())) {
            linhas.add("DAV;" + dav.get("numerodav") + ";" + dav.get("datadav") + ";" + dav.get("titulo") + ";" + dav.get("valor"));
        }
        for (MapResultSet conta : Banco.consulta("select * from contacliente where cast(abertura as date) between ? and ? order by id",
                request.getDataInicial(), request.getDataFinal())) {
            linhas.add("CONTA;" + conta.get("mesa") + ";" + conta.get("abertura") + ";" + conta.get("valor"));
        }
        return escreve("requisicoesexternas.txt", linhas);
    }

    public String arquivoFichaTecnicaProdutos() {
        List<String> linhas = new ArrayList<>();
        for (MapResultSet ficha : Banco.consulta("select * from fichatecnica order by produto, insumo")) {
            linhas.add(ficha.get("produto") + ";" + ficha.get("insumo") + ";" + ficha.get("quantidade"));
        }
        return escreve("fichatecnica.txt", linhas);
    }

    /** Sales of the month with a CPF/CNPJ (that one when given): ECF coupons or NFC-e. */
    public String vendasIdentificadas(VendaIdentificadaRequest request) {
        LocalDate inicio = LocalDate.of(request.getAno(), request.getMes(), 1);
        String cpfCnpj = Util.apenasNumeros(request.getCpfCnpj());
        List<String> linhas = new ArrayList<>();
        for (MapResultSet venda : Banco.consulta("select * from operacao where finalizada and canceladodata is null and cpfcnpj <> '' "
                + "and cast(data as date) between ? and ? and (? = '' or cpfcnpj = ?) and (chaveacesso is null) = ? order by data",
                inicio, inicio.plusMonths(1).minusDays(1), cpfCnpj, cpfCnpj, request.getArquitetura() == PafArquitetura.ECF)) {
            linhas.add(venda.get("cpfcnpj") + ";" + venda.get("data") + ";" + venda.get("coo") + ";" + venda.get("numeronota") + ";" + venda.get("valor"));
        }
        return escreve("vendasidentificadas.txt", linhas);
    }

    /** Exports the register data but R into tmp/; fails when the server does not answer. */
    public void registrosPaf(RegistroPafRequest request) throws UnicoMensagemUsuarioException {
        try {
            File teste = File.createTempFile("servidor", ".tmp");
            new DownloadArquivo().download(pc.getEnderecoServidor() + "/", teste, getSSLContext().getSocketFactory());
            teste.delete();
        } catch (IOException e) {
            throw new UnicoMensagemUsuarioException("PDV440", "Sem comunicação com o servidor: " + pc.getEnderecoServidor(), e);
        }
        new RegistroPafHelper(request).exportarRegistros();
    }

    public List<String> relatorioContasEmAberta(RelatorioGourmetRequest request) {
        return ContaClienteRN.getInstance().relatorioContasEmAberta(request.isNaoGerarSemContasEmAberto());
    }

    public List<String> relatorioTransferenciaMesas() {
        List<String> relatorio = new ArrayList<>();
        relatorio.add("TRANSFERENCIAS ENTRE CONTAS");
        for (MapResultSet t : Banco.consulta("select * from transferenciaconta order by data")) {
            relatorio.add(Util.formataDataHora((LocalDateTime) t.get("data"), "dd/MM/yy HH:mm") + " " + t.get("contaorigem") + " > "
                    + t.get("contadestino") + " " + t.get("produto") + " " + t.get("quantidade"));
        }
        return relatorio;
    }

    public SSLContext getSSLContext() {
        try {
            return SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            throw new UnicoException("PDV441", e);
        }
    }

    public List<DavPdv> buscarPreVendasPendentes() {
        List<DavPdv> lista = new ArrayList<>();
        for (MapResultSet map : Banco.consulta("select * from dav d where " + DAV_EM_ABERTO + " order by numerodav")) {
            DavPdv dav = new DavPdv();
            dav.setNumeroDav((Long) map.get("numerodav"));
            dav.setDataDav((LocalDate) map.get("datadav"));
            dav.setValor((BigDecimal) map.get("valor"));
            dav.setItensDav(new ArrayList<>());
            for (MapResultSet i : Banco.consulta("select * from itemdav where numerodav = ? order by numeroitem", dav.getNumeroDav())) {
                ItemDav item = new ItemDav();
                item.setNumeroitem((Integer) i.get("numeroitem"));
                item.setProduto((String) i.get("produto"));
                item.setQuantidade((BigDecimal) i.get("quantidade"));
                item.setPrecounitario((BigDecimal) i.get("precounitario"));
                item.setPrecobruto((BigDecimal) i.get("precobruto"));
                item.setDescontoitem((BigDecimal) i.get("descontoitem"));
                item.setDescontopromocao((BigDecimal) i.get("descontopromocao"));
                item.setAcrescimoitem((BigDecimal) i.get("acrescimoitem"));
                item.setBrinde((Boolean) i.get("brinde"));
                item.setTipoKit((Integer) i.get("tipokit"));
                item.setCancelado((Boolean) i.get("cancelado"));
                dav.getItensDav().add(item);
            }
            lista.add(dav);
        }
        return lista;
    }

    private String escreve(String nome, List<String> linhas) {
        try {
            Files.write(Paths.get(Util.getArquivo("paf", nome)), linhas, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UnicoException("PDV442", e);
        }
        return "paf/" + nome;
    }
}
