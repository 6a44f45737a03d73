// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.execoes;

public class UnicoMensagemUsuarioException extends Exception {

    private final String codigo;

    public UnicoMensagemUsuarioException(String codigo, String mensagem) {
        super(mensagem);
        this.codigo = codigo;
    }

    public UnicoMensagemUsuarioException(String codigo, String mensagem, Throwable cause) {
        super(mensagem, cause);
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }
}
