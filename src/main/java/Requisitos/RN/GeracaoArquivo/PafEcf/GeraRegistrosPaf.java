/*
 * Creates the PAF output file as UTF-8 and has each record generator append to one shared writer
 * in the fixed order U, A, P, E, D, H, S, R, J, so the records appear in that order; E and R also
 * receive the request.
 */
package Requisitos.RN.GeracaoArquivo.PafEcf;

import br.intelidata.commons.core.execoes.UnicoException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import unipaf.dto.pdv.paf.RegistroPafRequest;

public class GeraRegistrosPaf {
    
    private File arquivo;
    private RegistroPafRequest request;

    public GeraRegistrosPaf(File arquivo, RegistroPafRequest request) {
        this.arquivo = arquivo;
        this.request = request;
    }
    
    public void gerar() {
        try(BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.arquivo), StandardCharsets.UTF_8))) {
            new GeraRegistroPafU(bw).gerar();
            new GeraRegistroPafA(bw).gerar();
            new GeraRegistroPafP(bw).gerar();
            new GeraRegistroPafE(bw, this.request).gerar();
            new GeraRegistroPafD(bw).gerar();
            new GeraRegistroPafH(bw).gerar();
            new GeraRegistroPafS(bw).gerar();
            new GeraRegistroPafR(bw, this.request).gerar();
            new GeraRegistroPafJ(bw).gerar();
        } catch (IOException e) {
            throw new UnicoException("PDV434", e);
        }
    }

}
