// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.sistema;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.util.MapResultSet;

import java.sql.*;
import java.util.*;

public class Banco {

    private static Connection conexao;

    public static synchronized Connection getConexao() {
        try {
            if (conexao == null || conexao.isClosed()) {
                // One shared connection to the local H2 database unipaf in the working directory,
                // reopened only when closed; schema.sql from the classpath runs on each connect.
                conexao = DriverManager.getConnection("jdbc:h2:./unipaf;AUTO_SERVER=TRUE;INIT=RUNSCRIPT FROM 'classpath:schema.sql'", "sa", "");
            }
            return conexao;
        } catch (SQLException e) {
            throw new UnicoException("BD001", e);
        }
    }

    public static synchronized List<MapResultSet> consulta(String sql, Object... params) {
        try (PreparedStatement ps = prepara(sql, Statement.NO_GENERATED_KEYS, params); ResultSet rs = ps.executeQuery()) {
            List<MapResultSet> lista = new ArrayList<>();
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                MapResultSet map = new MapResultSet();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    Object valor = rs.getObject(i);
                    // SQL dates and timestamps are turned into LocalDate and LocalDateTime, and
                    // keys are lower-cased column labels.
                    if (valor instanceof java.sql.Date) {
                        valor = ((java.sql.Date) valor).toLocalDate();
                    } else if (valor instanceof Timestamp) {
                        valor = ((Timestamp) valor).toLocalDateTime();
                    }
                    map.put(md.getColumnLabel(i).toLowerCase(), valor);
                }
                lista.add(map);
            }
            return lista;
        } catch (SQLException e) {
            throw new UnicoException("BD004", e);
        }
    }

    public static synchronized int executa(String sql, Object... params) {
        try (PreparedStatement ps = prepara(sql, Statement.NO_GENERATED_KEYS, params)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new UnicoException("BD005", e);
        }
    }

    public static synchronized Long insere(String sql, Object... params) {
        try (PreparedStatement ps = prepara(sql, Statement.RETURN_GENERATED_KEYS, params)) {
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                return rs.next() ? rs.getLong(1) : null;
            }
        } catch (SQLException e) {
            throw new UnicoException("BD006", e);
        }
    }

    private static PreparedStatement prepara(String sql, int chaves, Object... params) throws SQLException {
        PreparedStatement ps = getConexao().prepareStatement(sql, chaves);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }
}
