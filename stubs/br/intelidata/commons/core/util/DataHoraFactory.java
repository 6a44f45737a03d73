// Stand-in for the maker's library br.intelidata.commons.
package br.intelidata.commons.core.util;

import java.time.*;

public class DataHoraFactory {

    public static LocalDate getData() {
        return LocalDate.now();
    }

    public static LocalDateTime getDataHora() {
        // Host clock, truncated to seconds.
        return LocalDateTime.now().withNano(0);
    }
}
