// Stand-in for the back-office server's PAF services (a server that is not here), done in process
// over the local database. Each file is written under paf/ and its path returned: outside network
// mode it is moved from there, in network mode fetched from Pdv.EnderecoServidor + "/" + path.
package Sistema.Remoto;

import Requisitos.PafArquitetura;

import Sistema.Control.PdvControl;

import br.intelidata.commons.core.execoes.*;
import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.*;

import java.io.*;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

import javax.net.ssl.SSLContext;

import unichef.regranegocio.ContaClienteRN;
import unipaf.dto.pdv.paf.*;
import unipaf.geracaoarquivo.pafecf.RegistroPafHelper;
import unipaf.pojo.*;

public class ClientPaf {

    private static final String DAV_EM_ABERTO = "not exists (select 1 from item i join operacao o on o.id = i.idoperacao "
            + "where i.numerodav = d.numerodav and o.finalizada)";

    private final PdvControl pc;

    public ClientPaf(PdvControl pc) {
        this.pc = pc;
    }

    public String controleDav(ControleDavRequest request) {
        return escreve("controledav.txt", linhas("select numerodav, datadav, titulo, valor from dav d"
                + (request.isEmAberto() ? " where " + DAV_EM_ABERTO : "") + " order by numerodav"));
    }

    public String requisicaoExterna(RegistroPafRequest request) {
        List<String> linhas = linhas("select 'DAV', numerodav, datadav, titulo, valor from dav where datadav between ? and ? order by numerodav",
                request.getDataInicial(), request.getDataFinal());
        linhas.addAll(linhas("select 'CONTA', mesa, abertura, valor from contacliente where cast(abertura as date) between ? and ? order by id",
                request.getDataInicial(), request.getDataFinal()));
        return escreve("requisicoesexternas.txt", linhas);
    }

    public String arquivoFichaTecnicaProdutos() {
        return escreve("fichatecnica.txt", linhas("select produto, insumo, quantidade from fichatecnica order by produto, insumo"));
    }

    public String vendasIdentificadas(VendaIdentificadaRequest request) {
        LocalDate inicio = LocalDate.of(request.getAno(), request.getMes(), 1);
        String cpfCnpj = Util.apenasNumeros(request.getCpfCnpj());
        return escreve("vendasidentificadas.txt", linhas("select cpfcnpj, data, coo, numeronota, valor from operacao where finalizada "
                + "and canceladodata is null and cpfcnpj <> '' and cast(data as date) between ? and ? and (? = '' or cpfcnpj = ?) "
                + "and (chaveacesso is null) = ? order by data", inicio, inicio.plusMonths(1).minusDays(1), cpfCnpj, cpfCnpj,
                request.getArquitetura() == PafArquitetura.ECF));
    }

    /**
     * Only probes the server address by opening and closing a stream to it, then runs the export
     * locally; an unreachable address becomes PDV440.
     */
    public void registrosPaf(RegistroPafRequest request) throws UnicoMensagemUsuarioException {
        try {
            new URL(pc.getEnderecoServidor()).openStream().close();
        } catch (IOException e) {
            throw new UnicoMensagemUsuarioException("PDV440", "Sem comunicação com o servidor: " + pc.getEnderecoServidor(), e);
        }
        new RegistroPafHelper(request).exportarRegistros();
    }

    public List<String> relatorioContasEmAberta(RelatorioGourmetRequest request) {
        return ContaClienteRN.getInstance().relatorioContasEmAberta(request.isNaoGerarSemContasEmAberto());
    }

    public List<String> relatorioTransferenciaMesas() {
        List<String> relatorio = linhas("select formatdatetime(data, 'dd/MM/yy HH:mm'), contaorigem, contadestino, produto, quantidade "
                + "from transferenciaconta order by data");
        relatorio.add(0, "TRANSFERENCIAS ENTRE CONTAS");
        return relatorio;
    }

    /**
     * Returns the JVM's default SSL context; failing to get it is wrapped as PDV441.
     */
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
            for (MapResultSet item : Banco.consulta("select * from itemdav where numerodav = ? order by numeroitem", dav.getNumeroDav())) {
                dav.getItensDav().add(new ItemDav(item));
            }
            lista.add(dav);
        }
        return lista;
    }

    private List<String> linhas(String sql, Object... params) {
        List<String> linhas = new ArrayList<>();
        for (MapResultSet map : Banco.consulta(sql, params)) {
            linhas.add(map.values().stream().map(String::valueOf).collect(Collectors.joining(";")));
        }
        return linhas;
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
