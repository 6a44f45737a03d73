// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo.enuns;

public abstract class AbstractEnum {

    private final int id;
    private final String descricao;

    protected AbstractEnum(int id, String descricao) {
        this.id = id;
        this.descricao = descricao;
    }

    public int getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }

    public boolean in(AbstractEnum[] valores) {
        for (AbstractEnum valor : valores) {
            if (valor == this) {
                return true;
            }
        }
        return false;
    }
}
