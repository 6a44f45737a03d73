/*
 * Creates a new ClientPaf for the given PdvControl on every call; nothing is cached.
 */
package Sistema.Remoto;

import Sistema.Control.PdvControl;

public class ClientPafFactory {

    public static ClientPaf getIt(PdvControl pc) {
        return new ClientPaf(pc);
    }
}
