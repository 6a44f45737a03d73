/*
 * Keeps the fiscal printer's control data in ecf.properties, each value encrypted with key2 under
 * numbered keys. grava writes the current fields plus fixed developer and system data as
 * properties 1 to 13. carrega reads properties 1 to 7 back, decrypts them and fills the fields. It
 * sets valido only when the decrypted senha passes its checksum and the LMF year and month are
 * positive. When the file is absent or invalid, the model becomes 0 and the serial becomes
 * SEMIMPRESSORAFISCAL.
 */
package Requisitos.Utils;

import Requisitos.DadosPafEcf;

import Sistema.Control.PdvControl;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Properties;

import unipaf.Genexus.Encryption;
import unipaf.SortedProperties;

public class ImpressoraFiscalControle {

    public final static String MASCARA_VALOR = "###########0.00";

    /**
     * Serial number that carrega applies when no valid authorization was loaded.
     */
    public final static String SEMIMPRESSORAFISCAL = "SEMIMPRESSORAFISCAL";

    private Properties properties;
    /**
     * Set only by carrega after the senha checksum and LMF checks pass, or directly through
     * setValido.
     */
    private boolean valido;
    private String modelo;

    /* Campos de Controle */
    private String numeroSerie;
    private BigDecimal gtAtual = BigDecimal.ZERO;
    private int mesLmf;
    private int anoLmf;
    private String md5;
    private String versaoPaf;
    /**
     * Holds the senha still encrypted, exactly as read from or written to property 1.
     */
    private String senhaEncriptado;

    /**
     * Every encrypt and decrypt in this class, including the static serial helpers, uses this one
     * key.
     */
    private static String key2 = "ENCRYPTION_KEY_PLACEHOLDER";

    //Implementa o procedimento de atualização do gtAtual.
    public void grava() {
        String gtEncriptado = Encryption.encrypt64(Util.formataNumero(gtAtual, MASCARA_VALOR, 0), key2);
        String anolmfEncriptado = Encryption.encrypt64(Integer.toString(anoLmf), key2);
        String meslmfEncriptado = Encryption.encrypt64(Integer.toString(mesLmf), key2);
        String md5Encriptado = Encryption.encrypt64(md5, key2);
        String versaoPafEncriptado = Encryption.encrypt64(versaoPaf, key2);
        String numeroSerieEncriptado = Encryption.encrypt64(numeroSerie, key2);

        SortedProperties ecfProperties = new SortedProperties();
        // The senha is stored as held, without being encrypted again, while the other fields are
        // encrypted here; these numbers must match those carrega reads.
        ecfProperties.setProperty("1", senhaEncriptado);
        ecfProperties.setProperty("2", gtEncriptado);
        ecfProperties.setProperty("3", anolmfEncriptado);
        ecfProperties.setProperty("4", meslmfEncriptado);
        ecfProperties.setProperty("5", md5Encriptado);
        ecfProperties.setProperty("6", versaoPafEncriptado);
        ecfProperties.setProperty("7", numeroSerieEncriptado);
        ecfProperties.setProperty("8", Encryption.encrypt64(DadosPafEcf.RAZAO_SOCIAL_DESENVOLVEDOR, key2));
        ecfProperties.setProperty("9", Encryption.encrypt64(DadosPafEcf.CNPJ_DESENVOLVEDOR, key2));
        ecfProperties.setProperty("10", Encryption.encrypt64(DadosPafEcf.IE_DESENVOLVEDOR, key2));
        ecfProperties.setProperty("11", Encryption.encrypt64(DadosPafEcf.IM_DESENVOLVEDOR, key2));
        ecfProperties.setProperty("12", Encryption.encrypt64(DadosPafEcf.NOME_SISTEMA, key2));
        ecfProperties.setProperty("13", Encryption.encrypt64(DadosPafEcf.VERSAO, key2));
        
        // Overwrites ecf.properties in the working directory; write failures become UnicoException
        // COM1828.
        try (FileOutputStream fos = new FileOutputStream("ecf.properties")) {
            ecfProperties.sortedStore(fos);
        } catch (IOException e) {
            throw new UnicoException("COM1828", e);
        }
    }

    public static String encriptaNumeroSerie(String numeroSerie) {
        return Encryption.encrypt64(numeroSerie, key2);
    }

    public static String decriptaNumeroSerie(String numeroSerie) {
        return Encryption.decrypt64(numeroSerie, key2);
    }

    /* Carrega as informacoes da ECF */
    public void carrega() {
        carrega(false);
    }

    /**
     * Logs the reason and raises fatal error PDV732, telling the user to delete ecf.properties and
     * authorize the printer again.
     */
    private void erroFatalLeituraArquivo(String motivo) {
        String msgLog = "Falha ao carregar arquivo 'ecf.properties': " + motivo;
        PdvControl.getPdvControl().getLog().escreve("ERRO    ", msgLog);
        String msgErro = "Arquivo de autorização de ECF corrompido. Exclua o arquivo 'ecf.properties' do diretório do sistema e autorize a ECF novamente utilizando o PDVConf.";
        PdvControl.getPdvControl().erroFatal("PDV732", msgErro);
    }

    /* Carrega as informacoes da ECF */
    public void carrega(boolean comparaMd5Memoria) {
        // Reset first so that a missing file or any failed check below leaves the defaults applied
        // at the end.
        valido = false;

        File file = new File("ecf.properties");
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                properties = new Properties();
                properties.load(fis);

                String senha = properties.getProperty("1");

                // Properties 2 to 4 are required and decrypted with decrypt64 directly, so a
                // decryption exception here is not turned into an empty string as it is in
                // decrypt.
                String gtatualstr = properties.getProperty("2");
                if (!Util.stringNullOrEmpty(gtatualstr)) {
                    gtatualstr = Encryption.decrypt64(gtatualstr, key2);
                } else {
                    erroFatalLeituraArquivo("gtatualstr não encontrado");
                }

                String anolmfstr = properties.getProperty("3");
                if (!Util.stringNullOrEmpty(anolmfstr)) {
                    anolmfstr = Encryption.decrypt64(anolmfstr, key2);
                } else {
                    erroFatalLeituraArquivo("anolmfstr não encontrado");
                }

                String meslmfstr = properties.getProperty("4");
                if (!Util.stringNullOrEmpty(meslmfstr)) {
                    meslmfstr = Encryption.decrypt64(meslmfstr, key2);
                } else {
                    erroFatalLeituraArquivo("meslmfstr não encontrado");
                }
                // MD5 is optional; when comparaMd5Memoria is set it must equal the MD5 held by
                // PdvControl, or fatal error COM235475 follows, and a missing property leaves
                // null, which never equals it.
                String md5str = properties.getProperty("5");
                if (!Util.stringNullOrEmpty(md5str)) {
                    md5str = decrypt(md5str);
                }
                if (comparaMd5Memoria && !PdvControl.getPdvControl().getMd5().equals(md5str)) {
                    PdvControl.getPdvControl().erroFatal("COM235475", "MD-5 Inválido. Reinicie o Sistema");
                }

                // Files without property 6 report the fixed text 4.12.1 ou 4.12.8 as the version.
                String versaopafstr = properties.getProperty("6");
                if (versaopafstr == null || versaopafstr.isEmpty()) {
                    versaopafstr = "4.12.1 ou 4.12.8";
                } else {
                    versaopafstr = decrypt(versaopafstr);
                }

                String numeroSeriestr = properties.getProperty("7");
                // Only a missing serial is an error here; an empty value is accepted and
                // decrypted.
                if (numeroSeriestr != null) {
                    numeroSerie = decrypt(numeroSeriestr);
                } else {
                    erroFatalLeituraArquivo("numeroSeriestr não encontrado");
                }

                // The LMF values feed the validity check below; gt accepts a comma decimal
                // separator, so 12,50 becomes 12.50.
                BigDecimal gtatual = toBigDecmial(gtatualstr);
                int anolmf = Util.string2int(anolmfstr);
                int meslmf = Util.string2int(meslmfstr);

                setGtAtual(gtatual);
                setAnoLmf(anolmf);
                setMesLmf(meslmf);
                setSenha(senha);
                setMd5(md5str);
                setVersaoPaf(versaopafstr);

                // The decrypted senha must split into exactly five fields: model in field 1, a
                // fallback serial in field 2 and a checksum in field 4. Because split drops
                // trailing empty strings, a value ending in a semicolon has too few fields and is
                // invalid.
                String senhades = decrypt(senha);
                String[] info = senhades.split(";");
                if (info.length == 5) {
                    // The serial from property 7 wins; field 2 is used only when no serial is set.
                    if (numeroSerie == null) {
                        numeroSerie = info[2];
                    }
                    modelo = info[1];
                    // The checksum is the sum of the character codes of the first four fields
                    // joined by semicolons; for a;b;c;d that is 97+98+99+100 plus three times 59,
                    // so field 4 must be 571.
                    int checksum = 0;
                    String seq1 = info[0] + ";" + info[1] + ";" + info[2] + ";" + info[3];
                    for (int i = 0; i < seq1.length(); i++) {
                        checksum = checksum + seq1.charAt(i);
                    }
                    if (Integer.toString(checksum).equals(info[4]) && anolmf > 0 && meslmf > 0) {
                        valido = true;
                    }
                }
            } catch (IOException ex) {
                // A read error is logged and then handled as a corrupt file.
                PdvControl.getPdvControl().getLog().escreveErro("ERRO    ", ex);
                erroFatalLeituraArquivo("erro de leitura");
            }
        } // if exists
        
        if (!valido) {
            modelo = "0";
            numeroSerie = SEMIMPRESSORAFISCAL;
        }
    }

    private String decrypt(String str) {
        // Only an ArrayIndexOutOfBoundsException from decrypt64 maps to an empty string; other
        // exceptions propagate.
        try {
            return Encryption.decrypt64(str, key2);
        } catch (ArrayIndexOutOfBoundsException e) {
            return "";
        }
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    public BigDecimal getGtAtual() {
        return gtAtual;
    }

    public void setGtAtual(BigDecimal gtAtual) {
        this.gtAtual = gtAtual;
    }

    public boolean isValido() {
        return valido;
    }

    public void setValido(boolean valido) {
        this.valido = valido;
    }

    public int getMesLmf() {
        return mesLmf;
    }

    public void setMesLmf(int mesLmf) {
        this.mesLmf = mesLmf;
    }

    public int getAnoLmf() {
        return anoLmf;
    }

    public void setAnoLmf(int anoLmf) {
        this.anoLmf = anoLmf;
    }

    public String getSenha() {
        return this.senhaEncriptado;
    }

    public void setSenha(String senha) {
        this.senhaEncriptado = senha;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setVersaoPaf(String versaoPaf) {
        this.versaoPaf = versaoPaf;
    }

    public String getVersaoPaf() {
        return versaoPaf;
    }

    /**
     * Commas become dots before parsing, and text that still fails yields ZERO; for example,
     * 1.234,56 turns into 1.234.56 and gives ZERO.
     */
    private BigDecimal toBigDecmial(String str) {
        try {
            return new BigDecimal(str.replace(",", "."));
        } catch (NumberFormatException e) {//atencao: sobrescendo comportamento padrao. Aceitar string vazia como se fosse ZERO
            return BigDecimal.ZERO;
        }
    }

}
