// Stand-in for the serial barcode reader, a device that is not here: it only keeps whether it
// would read.
package Sistema.Perifericos;

public class LeitorCodigoBarrasSerial {

    private boolean habilitado = true;

    public void setHabilitado(boolean habilitado) {
        this.habilitado = habilitado;
    }
}
