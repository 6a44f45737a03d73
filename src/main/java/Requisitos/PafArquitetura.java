/*
 * Picks NFCE when configuration flag Pdv.Nfce is set, and otherwise ECF.
 */
package Requisitos;

import Sistema.Control.PdvControl;

public enum PafArquitetura {
    ECF, NFCE;

    public static PafArquitetura getIt() {
        return PdvControl.getPdvControl().isNfce() ? NFCE : ECF;
    }
}
