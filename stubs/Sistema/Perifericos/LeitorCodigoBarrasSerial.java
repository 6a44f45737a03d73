// Stand-in for the serial barcode reader, a device that is not here: there is nothing to turn on
// or off.
package Sistema.Perifericos;

public class LeitorCodigoBarrasSerial {

    public void setHabilitado(boolean habilitado) {
    }
}
