// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.sistema;

import br.intelidata.commons.core.execoes.UnicoException;

import java.sql.*;

public class UnicoTransacao {

    public interface Bloco {
        void executa() throws Exception;
    }

    public static synchronized void persistir(Bloco bloco) {
        Connection con = Banco.getConexao();
        try {
            con.setAutoCommit(false);
            try {
                bloco.executa();
                con.commit();
            } catch (Exception e) {
                con.rollback();
                throw new UnicoException("BD002", e);
            } finally {
                con.setAutoCommit(true);
            }
        } catch (SQLException e) {
            throw new UnicoException("BD003", e);
        }
    }
}
