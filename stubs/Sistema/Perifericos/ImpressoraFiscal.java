// Stand-in for the fiscal printer (ECF), a device that is not here. It keeps its counters in
// ecf/estado.properties and its journal (the MFD) in ecf/mfd.txt, one printed line a line:
// "COO yyyyMMddHHmmss text". Every file it writes is taken from that journal.
package Sistema.Perifericos;

import br.intelidata.commons.core.util.*;

import java.io.*;
import java.math.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.function.Predicate;

public class ImpressoraFiscal {

    private final String numeroSerie;
    private final Properties estado = new Properties();
    private String mensagemErro;
    private BigDecimal valorCupomAtual = BigDecimal.ZERO;

    public ImpressoraFiscal(String numeroSerie) {
        this.numeroSerie = numeroSerie;
        File arquivo = new File(Util.getArquivo("ecf", "estado.properties"));
        if (arquivo.exists()) {
            try (FileReader in = new FileReader(arquivo)) {
                estado.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public LocalDateTime getDataHora() {
        return DataHoraFactory.getDataHora();
    }

    public BigDecimal getGrandeTotal() {
        return valor("gt");
    }

    /** tipo 0: the last document's COO; 1: the COO the next document takes. */
    public int getCOO(int tipo) {
        return Util.string2int(estado.getProperty("coo", "0")) + tipo;
    }

    public String getMensagemErro() {
        return mensagemErro;
    }

    public void setMensagemErro(String mensagemErro) {
        this.mensagemErro = mensagemErro;
    }

    public void inicializaTotalizadoresCupomFiscal() {
        valorCupomAtual = BigDecimal.ZERO;
    }

    public void atualizaValorCupomAtual() {
        valorCupomAtual = isCupomAberto() ? valor("subtotal") : BigDecimal.ZERO;
    }

    public BigDecimal getValorCupomAtual() {
        return valorCupomAtual;
    }

    public boolean venderItem(String codigo, String descricao, String totalizador, BigDecimal quantidade,
            BigDecimal precoUnitario, BigDecimal desconto, BigDecimal acrescimo) {
        if (!isCupomAberto()) {
            abreDocumento("CUPOM FISCAL");
            estado.setProperty("aberto", "true");
            estado.setProperty("subtotal", "0");
            estado.setProperty("itens", "0");
        }
        int numero = Util.string2int(estado.getProperty("itens")) + 1;
        BigDecimal valor = quantidade.multiply(precoUnitario).setScale(2, RoundingMode.HALF_EVEN).subtract(desconto).add(acrescimo);
        imprime(String.format("%03d %s %s %s %sx%s %s", numero, codigo, descricao, totalizador, quantidade, precoUnitario, valor));
        estado.setProperty("itens", Integer.toString(numero));
        estado.setProperty("item." + numero, valor.toString());
        estado.setProperty("subtotal", valor("subtotal").add(valor).toString());
        return grava();
    }

    public boolean cancelaItem(int numero) {
        String valor = estado.getProperty("item." + numero);
        if (!isCupomAberto() || valor == null) {
            return erro("Item " + numero + " inexistente");
        }
        imprime("CANCELAMENTO ITEM " + numero + " -" + valor);
        estado.remove("item." + numero);
        estado.setProperty("subtotal", valor("subtotal").subtract(new BigDecimal(valor)).toString());
        return grava();
    }

    /**
     * Only prints the line: the payment is neither saved in the state nor compared with the
     * subtotal, so fechaCupom closes whatever was paid.
     */
    public boolean efetuaPagamento(String forma, BigDecimal valor) {
        if (!isCupomAberto()) {
            return erro("Cupom fiscal não está aberto");
        }
        imprime(forma + " " + valor);
        return true;
    }

    /**
     * Unlike the other coupon operations here, it does not check that a coupon is open.
     */
    public boolean descontoSubtotal(BigDecimal valor) {
        imprime("DESCONTO SUBTOTAL -" + valor);
        estado.setProperty("subtotal", valor("subtotal").subtract(valor).toString());
        return grava();
    }

    public boolean fechaCupom() {
        if (!isCupomAberto()) {
            return erro("Cupom fiscal não está aberto");
        }
        BigDecimal subtotal = valor("subtotal");
        imprime("TOTAL R$ " + subtotal);
        estado.setProperty("gt", getGrandeTotal().add(subtotal).toString());
        estado.setProperty("ultimocupom", getCOO(0) + ";" + subtotal);
        estado.setProperty("aberto", "false");
        estado.keySet().removeIf(chave -> chave.toString().startsWith("item."));
        return grava();
    }

    public boolean cancelaCupomFiscalFechado() {
        String ultimo = estado.getProperty("ultimocupom");
        if (isCupomAberto() || ultimo == null) {
            return erro("Não há cupom fiscal para cancelar");
        }
        abreDocumento("CUPOM FISCAL CANCELADO");
        imprime("COO " + ultimo.replace(";", " VALOR R$ "));
        estado.remove("ultimocupom");
        return grava();
    }

    public boolean imprimeRelatorioGerencial(String codigo, List<String> linhas) {
        if (isCupomAberto()) {
            return erro("Cupom fiscal aberto");
        }
        abreDocumento(codigo.equals("LMF") ? "LEITURA DA MEMORIA FISCAL" : "RELATORIO GERENCIAL " + codigo);
        linhas.forEach(this::imprime);
        return grava();
    }

    /**
     * Prints just the range as text and the current grand total; the dates select no data.
     */
    public boolean imprimeMemoriaFiscalPorData(LocalDate data1, LocalDate data2, boolean completa) {
        return imprimeRelatorioGerencial("LMF", List.of((completa ? "COMPLETA" : "SIMPLIFICADA") + " PERIODO " + data1 + " A " + data2, "GT R$ " + getGrandeTotal()));
    }

    public boolean imprimeMemoriaFiscalPorReducao(int reducao1, int reducao2, boolean completa) {
        return imprimeRelatorioGerencial("LMF", List.of((completa ? "COMPLETA" : "SIMPLIFICADA") + " REDUCOES " + reducao1 + " A " + reducao2, "GT R$ " + getGrandeTotal()));
    }

    public boolean leMFDPorData(LocalDate data1, LocalDate data2, String arquivo) {
        String inicio = Util.formataDataHora(data1, "yyyyMMdd");
        String fim = Util.formataDataHora(data2, "yyyyMMdd") + "999999";
        return escreveMFD(arquivo, campos -> campos[1].compareTo(inicio) >= 0 && campos[1].compareTo(fim) <= 0);
    }

    /**
     * The usuario argument is ignored.
     */
    public boolean leMFDPorCOO(int coo1, int coo2, String usuario, String arquivo) {
        return escreveMFD(arquivo, campos -> Integer.parseInt(campos[0]) >= coo1 && Integer.parseInt(campos[0]) <= coo2);
    }

    /**
     * The tipo argument is ignored; the name depends only on the serial number.
     */
    public String getArquivoAtoCotepe1704(int tipo) {
        return "cotepe1704_" + numeroSerie + ".txt";
    }

    /**
     * Writes nothing and always returns true.
     */
    public boolean geraAtoCotepe1704PorCoo() {
        return true;
    }

    /**
     * The tipo argument is ignored; the file holds raw journal lines, as leMFDPorData writes them.
     */
    public boolean geraAtoCotepe1704PorData(int tipo, LocalDate data1, LocalDate data2, String arquivo) {
        return leMFDPorData(data1, data2, arquivo);
    }

    public boolean geraAtoCotepe1704PorCOO(int tipo, int coo1, int coo2, String arquivo) {
        return leMFDPorCOO(coo1, coo2, null, arquivo);
    }

    /**
     * A fixed value, the same charset every file here is written in.
     */
    public String getEncodeGeracaoArquivo() {
        return "UTF-8";
    }

    public boolean downloadMFD(String arquivo) {
        return escreveMFD(arquivo, campos -> true);
    }

    public boolean downloadMF(String arquivo) {
        return escreveMFD(arquivo, campos -> campos[2].startsWith("GT R$"));
    }

    private boolean escreveMFD(String arquivo, Predicate<String[]> filtro) {
        try {
            Files.write(Paths.get(arquivo), (Iterable<String>) leMFD().stream().filter(linha -> filtro.test(linha.split(" ", 3)))::iterator, StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            return erro(e.getMessage());
        }
    }

    private List<String> leMFD() throws IOException {
        File mfd = new File(Util.getArquivo("ecf", "mfd.txt"));
        return mfd.exists() ? Files.readAllLines(mfd.toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
    }

    private boolean erro(String mensagem) {
        mensagemErro = mensagem;
        return false;
    }

    private boolean isCupomAberto() {
        return Boolean.parseBoolean(estado.getProperty("aberto"));
    }

    private BigDecimal valor(String chave) {
        return new BigDecimal(estado.getProperty(chave, "0"));
    }

    private void abreDocumento(String titulo) {
        estado.setProperty("coo", Integer.toString(getCOO(0) + 1));
        imprime(titulo);
    }

    private void imprime(String texto) {
        String linha = String.format("%06d %s %s%n", getCOO(0), Util.formataDataHora(getDataHora(), "yyyyMMddHHmmss"), texto);
        try {
            Files.write(Paths.get(Util.getArquivo("ecf", "mfd.txt")), linha.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private boolean grava() {
        try (FileWriter out = new FileWriter(Util.getArquivo("ecf", "estado.properties"))) {
            estado.store(out, null);
            return true;
        } catch (IOException e) {
            return erro(e.getMessage());
        }
    }
}
