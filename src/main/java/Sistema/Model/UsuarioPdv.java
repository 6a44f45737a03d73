/*
 * Holds the id and typed code of a user, filled by LoginUtil.executaLogin after a successful
 * supervisor check.
 */
package Sistema.Model;

public class UsuarioPdv {

    private Long id;
    private String codigo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
