/*
 * Decides whether the fiscal printer may be used and reports the reason through the printer's
 * error message. Terminals that are not ECF are authorized at once. Otherwise the checks run in
 * order: the ecf.properties file must exist, the printer must return its serial, date-time and
 * grand total, and the serial must match the control data. The printer's clock must be within an
 * hour of the computer's, and the grand total must equal the controlled one. Each check after the
 * file test runs only if the earlier ones passed, and the result is stored on PdvControl.
 */
package Requisitos.RN;

import Requisitos.Utils.ImpressoraFiscalControle;

import Sistema.Control.PdvControl;

import br.intelidata.commons.core.util.DataHoraFactory;
import br.intelidata.commons.core.util.Util;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public class PafEcfUtil {

    private static PdvControl pc = PdvControl.getPdvControl();

    /**
     * Returns true when the printer is not authorized, after showing the printer's error message
     * to the user.
     */
    public static boolean isNotAutorizadaExibeMensagem() {
        if (!isAutorizada()) {
            pc.exibeMensagem("COM1722", pc.getImpressoraFiscal().getMensagemErro());
            return true;
        }
        return false;
    }

    public static boolean isAutorizada() {
        if (pc.isPdvEcf() == false) {
            pc.setImpressoraFiscalAutorizada(true);
            return true;
        }

        boolean autorizada = true;
        LocalDateTime dataHora = null;
        BigDecimal grandeTotal = null;
        String numeroSerie = null;

        // Without this file the method returns before the control data is loaded.
        if (new File("ecf.properties").exists() == false) {
            pc.getImpressoraFiscal().setMensagemErro("Arquivo criptografado de autorização da ecf não encontrado");
            return false;
        }

        final ImpressoraFiscalControle impressoraFiscalControle = pc.getImpressoraFiscalControle();
        impressoraFiscalControle.carrega(true);

        numeroSerie = pc.getImpressoraFiscal().getNumeroSerie();
        // Date-time and grand total are queried only when the serial was read; any null value is
        // treated as a printer that is off, out of paper or not communicating.
        if (numeroSerie != null) {
            dataHora = pc.getImpressoraFiscal().getDataHora();
            grandeTotal = pc.getImpressoraFiscal().getGrandeTotal();
        }

        if (numeroSerie == null || dataHora == null || grandeTotal == null) {
            pc.getImpressoraFiscal().setMensagemErro("Impressora fiscal desligada ou sem papel ou sem comunicação");
            autorizada = false;
        } else{

            if (impressoraFiscalControle.getNumeroSerie().equals(numeroSerie) == false) {
                pc.getImpressoraFiscal().setMensagemErro("Número de série não autorizado");
                autorizada = false;
            }

            if (autorizada) {
                // A positive value means the printer is ahead of the computer; 70 minutes ahead
                // gives 4200 seconds, which exceeds 3600 and refuses authorization, while exactly
                // 3600 passes.
                long segundos = ChronoUnit.SECONDS.between(DataHoraFactory.getDataHora(), dataHora);

                if (segundos > 60 * 60 || segundos < -60 * 60) {
                    pc.getImpressoraFiscal().setMensagemErro(
                            "Data/Hora da ECF difere em mais de 60 minutos:\n" +
                            "Data/Hora do computador: " + Util.formataDataHora(DataHoraFactory.getDataHora(), "dd/MM/yy HH:mm:ss") + "\n" +
                            "Data/Hora da ECF: " + Util.formataDataHora(dataHora, "dd/MM/yy HH:mm:ss"));
                    autorizada = false;
                }
            }

            // compareTo ignores scale, so 100.0 and 100.00 count as equal; any other difference is
            // logged and refuses authorization.
            if (autorizada && impressoraFiscalControle.getGtAtual().compareTo(grandeTotal) != 0) {
                if (impressoraFiscalControle.getGtAtual().compareTo(grandeTotal) != 0)
                    pc.getLog().escreve("ERRO    ", "GT Divergente Ecf=" + grandeTotal.toString() + " Ctrl=" + impressoraFiscalControle.getGtAtual());
                if (impressoraFiscalControle.getGtAtual().compareTo(grandeTotal) != 0) {

                    pc.getImpressoraFiscal().setMensagemErro("Grande total e CRZ ou CRO ou Venda Bruta divergentes");
                    autorizada = false;
                }
            }
        }

        // Every path after the file check stores the result here.
        pc.setImpressoraFiscalAutorizada(autorizada);

        return autorizada;
    }
}
