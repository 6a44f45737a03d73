/*
 * Main point-of-sale panel. It lays out the panels owned by PdvControl and builds the fiscal menu
 * bar. It also installs a global key hook that sends ESC and F1 to F12 to the controller. Menu
 * entries are either actions, which a fresh AbstractAcao from a supplier runs through
 * pc.executaAcao on each click, or reports, which run directly and report failure as a user
 * message. exibe must be called after construction to put the panel and menu bar into a frame.
 */
package Sistema.View;

import Requisitos.Control.MenuFiscal.*;
import Requisitos.RN.*;

import Sistema.Control.*;
import Sistema.Remoto.ClientPafFactory;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.util.DataHoraFactory;

import java.awt.*;
import java.awt.event.KeyEvent;
import java.util.function.Supplier;

import javax.swing.*;

import unipaf.pojo.DavPdv;

public class Pdv extends JPanel {

    /**
     * A report returns false when it could not print; relatorio then shows message PDV110.
     */
    private interface Relatorio {
        boolean executa() throws UnicoMensagemUsuarioException;
    }

    private final PdvControl pc;
    private final JMenuBar menuBar = new JMenuBar();

    /**
     * Info on top, display in the center, and a footer with the message line above the key
     * buttons.
     */
    public Pdv(PdvControl pc) {
        super(new BorderLayout());
        this.pc = pc;
        JPanel rodape = new JPanel(new BorderLayout());
        rodape.add(pc.getPainelEntradaSaida(), BorderLayout.NORTH);
        rodape.add(pc.getPainelMenu(), BorderLayout.SOUTH);
        add(pc.getPainelInfo(), BorderLayout.NORTH);
        add(pc.getPainelDisplay(), BorderLayout.CENTER);
        add(rodape, BorderLayout.SOUTH);

        JMenu menu = new JMenu("Menu Fiscal");
        // Constructor references and lambdas create a new action on each click, so no state
        // carries over between uses of an entry.
        acao(menu, "LMF", MemoriaFiscalAcao::new);
        acao(menu, "Arq. MF", () -> new MFMFDBinarioAcao(false));
        acao(menu, "Arq. MFD", () -> new MFMFDBinarioAcao(true));
        acao(menu, "Espelho MFD", EspelhoMfdAcao::new);
        acao(menu, "Arq. Ato COTEPE 17/04", ArquivoAto1704MFDAcao::new);
        relatorio(menu, "Identificação do PAF-ECF", () -> RelatoriosGerenciaisPafEcf.identificacaoPafEcf(pc));
        relatorio(menu, "Parâmetros de Configuração", () -> RelatoriosGerenciaisPafEcf.parametrosConfiguracao(pc));
        acao(menu, "Registros do PAF-ECF", RegistrosPafEcfAcao::new);
        acao(menu, "Vendas identificadas pelo CPF/CNPJ", VendasIdentificadasAcao::new);
        acao(menu, "Controle de DAV", ControleDavAcao::new);
        acao(menu, "Requisições externas", RequisicaoExternaAcao::new);
        acao(menu, "Tab. Índice Técnico de Produção", TabIndTecProducaoAca::new);
        // This report always returns true, so PDV110 is never shown for it; failures reach the
        // user only as UnicoMensagemUsuarioException.
        relatorio(menu, "Movimento por ECF", () -> {
            new MovimentoEcf().gerar(DataHoraFactory.getData());
            return true;
        });
        relatorio(menu, "Contas em aberto", () -> RelatoriosGerenciaisPafEcf.relatorioContasEmAberta(pc, false));
        relatorio(menu, "Transferências entre contas", () -> RelatoriosGerenciaisPafEcf.transferenciasContas(pc));
        relatorio(menu, "Descarregar pré-vendas", this::descarregaPreVendas);
        menuBar.add(menu);
    }

    /**
     * A pre-sale that fails shows its message, and the loop goes on with the next. Afterwards the
     * screen returns to standby, and true is always returned.
     */
    public boolean descarregaPreVendas() {
        for (DavPdv dav : ClientPafFactory.getIt(pc).buscarPreVendasPendentes()) {
            try {
                new CancelaPreVenda().descarregaPreVenda(dav);
            } catch (UnicoMensagemUsuarioException e) {
                pc.exibeMensagem(e.getCodigo(), e.getMessage());
            }
        }
        pc.executaAcao(new StandbyAcao());
        return true;
    }

    private void acao(JMenu menu, String titulo, Supplier<AbstractAcao> acao) {
        JMenuItem item = new JMenuItem(titulo);
        // acao.get() runs inside the listener, so construction happens at click time, not at menu
        // build.
        item.addActionListener(e -> pc.executaAcao(acao.get()));
        menu.add(item);
    }

    private void relatorio(JMenu menu, String titulo, Relatorio relatorio) {
        JMenuItem item = new JMenuItem(titulo);
        // Both the false result and the exception end in a message, so a report failure never
        // escapes the click handler.
        item.addActionListener(e -> {
            try {
                if (!relatorio.executa()) {
                    pc.exibeMensagem("PDV110", "Impressora fiscal desligada ou sem papel ou sem comunicação");
                }
            } catch (UnicoMensagemUsuarioException ex) {
                pc.exibeMensagem(ex.getCodigo(), ex.getMessage());
            }
        });
        menu.add(item);
    }

    public void habilitaMenus(boolean habilita) {
        // Disables or enables each top-level menu, which also blocks the items beneath it.
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            menuBar.getMenu(i).setEnabled(habilita);
        }
    }

    public void exibe() {
        // Closing the window ends the whole JVM.
        JFrame frame = new JFrame("UNIPaf - PDV");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setJMenuBar(menuBar);
        frame.setContentPane(this);
        frame.setSize(new Dimension(1024, 700));
        // The dispatcher sees keys before any focused component, so ESC and function keys work
        // whatever field has focus.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
            int codigo = e.getKeyCode();
            boolean tecla = codigo == KeyEvent.VK_ESCAPE || (codigo >= KeyEvent.VK_F1 && codigo <= KeyEvent.VK_F12);
            if (tecla && e.getID() == KeyEvent.KEY_PRESSED) {
                pc.trataTecla(codigo);
            }
            // Returning true consumes every event for these keys, including releases and typed
            // events, which are not forwarded. Other keys pass through untouched.
            return tecla;
        });
        frame.setVisible(true);
    }
}
