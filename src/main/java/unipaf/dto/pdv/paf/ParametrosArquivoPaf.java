/*
 * Establishment and fiscal-printer identification. RegistroPafHelper.exportar copies it into every
 * exported row under the keys cnpjfilial, ie, im, razaosocial, ecfserie, ecfmf, ecftipo, ecfmarca,
 * ecfmodelo, ecfusuario and ecfsequencial.
 */
package unipaf.dto.pdv.paf;

public class ParametrosArquivoPaf {

    /**
     * Copied as cnpjfilial.
     */
    private String cnpj;
    private String ie;
    private String im;
    private String razaoSocial;
    /**
     * Copied as ecfserie; formatarEcf pads or cuts it to 20 characters.
     */
    private String numeroSerie;
    /**
     * Copied as ecfmf; formatarEcf keeps only its first character.
     */
    private String mfAdicional;
    /**
     * Copied as ecftipo; 7 characters in the complete ECF layout.
     */
    private String tipo;
    /**
     * Copied as ecfmarca; 20 characters in the complete ECF layout.
     */
    private String marca;
    /**
     * Copied as ecfmodelo; 20 characters in both ECF layouts.
     */
    private String modelo;
    /**
     * Copied as ecfusuario. The short ECF layout writes it as two digits, so 7 becomes "07" and
     * only the last two digits of a larger number survive.
     */
    private int numeroUsuario;
    /**
     * Copied as ecfsequencial; 0 unless set.
     */
    private int numeroSequencial;

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getIe() {
        return ie;
    }

    public void setIe(String ie) {
        this.ie = ie;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    public String getMfAdicional() {
        return mfAdicional;
    }

    public void setMfAdicional(String mfAdicional) {
        this.mfAdicional = mfAdicional;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public int getNumeroUsuario() {
        return numeroUsuario;
    }

    public void setNumeroUsuario(int numeroUsuario) {
        this.numeroUsuario = numeroUsuario;
    }

    public int getNumeroSequencial() {
        return numeroSequencial;
    }

    public void setNumeroSequencial(int numeroSequencial) {
        this.numeroSequencial = numeroSequencial;
    }
}
