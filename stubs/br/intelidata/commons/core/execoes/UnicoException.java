// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.execoes;

public class UnicoException extends RuntimeException {

    public UnicoException(String codigo, Throwable cause) {
        super(codigo + ": " + cause.getMessage(), cause);
    }
}
