// Stand-in for the replication of PAF files to the back-office server (a server that is not
// here): the file is copied into the server's folder paf/movimentoecf.
package Sistema.Remoto;

import br.intelidata.commons.core.util.Util;

import java.io.File;

public class MonitorArquivosPaf {

    public void replicarArquivoMovimentEcf(File arquivo) {
        Util.copiarArquivo(arquivo, new File(Util.getArquivo("paf/movimentoecf", arquivo.getName())));
    }
}
