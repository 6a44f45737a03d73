/*
 * Asks for a supervisor's code and password in a modal dialog and checks them against the usuario
 * table.
 */
package Sistema.RN;

import Sistema.Model.UsuarioPdv;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.MapResultSet;
import br.intelidata.commons.domain.pojo.enuns.TipoLiberacaoSupervisorPdv;

import java.util.List;

import javax.swing.*;

public class LoginUtil {

    /**
     * Returns null both when the dialog is cancelled or closed and when no supervisor matches, so
     * callers cannot tell these cases apart.
     */
    public static UsuarioPdv executaLogin(TipoLiberacaoSupervisorPdv tipo, int nivel, String titulo) {
        JTextField codigo = new JTextField(10);
        JPasswordField senha = new JPasswordField(10);
        JPanel painel = new JPanel();
        painel.add(new JLabel("Código"));
        painel.add(codigo);
        painel.add(new JLabel("Senha"));
        painel.add(senha);
        if (JOptionPane.showConfirmDialog(null, painel, titulo, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return null;
        }
        // Only rows whose supervisor column is true match. The code is trimmed, but the password
        // is compared exactly as typed, and both are passed as query parameters.
        List<MapResultSet> lista = Banco.consulta("select id from usuario where codigo = ? and senha = ? and supervisor",
                codigo.getText().trim(), new String(senha.getPassword()));
        if (lista.isEmpty()) {
            return null;
        }
        UsuarioPdv supervisor = new UsuarioPdv();
        supervisor.setId((Long) lista.get(0).get("id"));
        supervisor.setCodigo(codigo.getText().trim());
        return supervisor;
    }
}
