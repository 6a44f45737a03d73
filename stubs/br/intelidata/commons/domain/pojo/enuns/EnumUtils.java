// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.domain.pojo.enuns;

import java.lang.reflect.*;

public class EnumUtils {

    public static <T extends AbstractEnum> T getPorId(Class<T> classe, Integer id) {
        for (Field campo : classe.getFields()) {
            if (Modifier.isStatic(campo.getModifiers()) && classe.isAssignableFrom(campo.getType())) {
                try {
                    T valor = classe.cast(campo.get(null));
                    if (id != null && valor.getId() == id) {
                        return valor;
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
