/*
 * Central singleton of the PDV. It owns the configuration, log, display panels, fiscal printer
 * objects and remote clients, and it routes actions and keys. executaAcao records the current
 * action and starts it, and trataTecla then forwards keys to that same action unless the keyboard
 * is blocked. Messages are logged and shown in the input/output panel, and setAreaDisplay puts an
 * action's form into painelDisplay. Configuration flags such as Pdv.Nfce and Pdv.ModoOperacaoRede
 * are read again on every call rather than cached.
 */
package Sistema.Control;

import Requisitos.Utils.ImpressoraFiscalControle;

import Sistema.Componentes.FormPanel;
import Sistema.Model.UsuarioPdv;
import Sistema.Perifericos.*;
import Sistema.RN.Operacao.OperacaoContexto;
import Sistema.Remoto.*;
import Sistema.Util.*;
import Sistema.View.*;

import br.intelidata.commons.core.execoes.UnicoMensagemUsuarioException;
import br.intelidata.commons.core.sistema.*;
import br.intelidata.commons.core.util.Util;
import br.intelidata.commons.domain.pojo.Filial;

import java.awt.*;
import java.awt.event.KeyEvent;

import javax.swing.*;

public class PdvControl {

    /**
     * Created on the first getPdvControl call and kept for the life of the process.
     */
    private static PdvControl instance;

    private final Log log = new Log();
    /**
     * Must stay declared before impressoraFiscal, because field initializers run in textual order
     * and that field reads Ecf.NumeroSerie from this one.
     */
    private final Configuracao configuracao = new Configuracao();
    private final PainelEntradaSaida painelEntradaSaida = new PainelEntradaSaida();
    private final PainelMenu painelMenu = new PainelMenu();
    private final PainelInfo painelInfo = new PainelInfo();
    private final PainelVenda painelVenda = new PainelVenda();
    private final PainelStandBy painelStandBy = new PainelStandBy();
    /**
     * Holds whatever setAreaDisplay installs. BorderLayout lets a form sit at the top or let
     * another component fill the panel.
     */
    private final JPanel painelDisplay = new JPanel(new BorderLayout());
    private final ImpressoraFiscal impressoraFiscal = new ImpressoraFiscal(configuracao.getProperty("Ecf.NumeroSerie"));
    private final ImpressoraFiscalUtil impressoraFiscalUtil = new ImpressoraFiscalUtil(this);
    private final LeitorCodigoBarrasSerial leitorCodigoBarrasSerial = new LeitorCodigoBarrasSerial();
    private final RemotoClient remotoClient = new RemotoClient();
    private final ClientUnichef clientUnichef = new ClientUnichef();
    private final MonitorArquivosPaf monitorArquivosPaf = new MonitorArquivosPaf();
    /**
     * Built lazily by getImpressoraFiscalControle.
     */
    private ImpressoraFiscalControle impressoraFiscalControle;
    private boolean impressoraFiscalAutorizada;
    private OperacaoContexto operacaoContexto;
    /**
     * Set by executaAcao. trataTecla sends keys to it, and it stays set even when executa throws.
     */
    private AbstractAcao acaoAtual;
    private JComponent areaDisplay;
    private Pdv pdv;
    private boolean tecladoBloqueado;

    /**
     * Synchronized so that two threads arriving together cannot build two instances. The
     * constructor is private, so this is the only way to get one.
     */
    public static synchronized PdvControl getPdvControl() {
        if (instance == null) {
            instance = new PdvControl();
        }
        return instance;
    }

    private PdvControl() {
        // Registers the filial from configuration in the shared session at startup. Filial.Codigo
        // is read as an int and widened to long.
        Contexto.getInstance().getSessao().setFilial(new Filial((long) configuracao.getInt("Filial.Codigo"), configuracao.getProperty("Filial.Cnpj"),
                configuracao.getProperty("Filial.Ie"), configuracao.getProperty("Filial.Im"), configuracao.getProperty("Filial.RazaoSocial")));
    }

    public void executaAcao(AbstractAcao acao) {
        // Assigned before executa so that keys pressed while the action runs already reach it.
        acaoAtual = acao;
        try {
            acao.executa();
        } catch (UnicoMensagemUsuarioException e) {
            // Only user-message exceptions are caught and shown here; any other exception
            // propagates to the caller.
            exibeMensagem(e.getCodigo(), e.getMessage());
        }
    }

    public void trataTecla(int codigo) {
        // Keys are dropped when no action has been started or when the keyboard is blocked.
        if (acaoAtual == null || tecladoBloqueado) {
            return;
        }
        try {
            if (codigo >= KeyEvent.VK_F1 && codigo <= KeyEvent.VK_F12) {
                // Function keys become 1 to 12; for example, F5 gives VK_F5 - VK_F1 + 1 = 5. All
                // other keys pass their raw code.
                acaoAtual.trataRequisicaoFuncao(codigo - KeyEvent.VK_F1 + 1);
            } else {
                acaoAtual.trataRequisicaoControle(codigo);
            }
        } catch (UnicoMensagemUsuarioException e) {
            exibeMensagem(e.getCodigo(), e.getMessage());
        }
    }

    public void setEnabledComponentsButton(boolean enabled, FormPanel formPanel) {
        // Enables or disables every component of the menu panel, not only buttons.
        for (Component botao : painelMenu.getComponents()) {
            botao.setEnabled(enabled);
        }
    }

    public void exibeMensagem(String codigo, String mensagem) {
        // The log gets the code and the message under MENSAGEM, but the panel shows only the
        // message text.
        log.escreve("MENSAGEM", codigo + " " + mensagem);
        painelEntradaSaida.habilitaMensagem(mensagem);
    }

    public void exibeMensagem(String codigo, String mensagem, boolean html, boolean destaque) {
        exibeMensagem(codigo, mensagem);
    }

    public void erroFatal(String codigo, String mensagem) {
        exibeMensagem(codigo, mensagem);
        // The dialog is modal, so exit waits until it is dismissed. The process then ends with
        // status 1, and a null pdv centres the dialog on the screen.
        JOptionPane.showMessageDialog(pdv, codigo + " " + mensagem);
        System.exit(1);
    }

    public void setAreaDisplay(JComponent componente) {
        areaDisplay = componente;
        // The previous content is removed first so only one component is shown. revalidate and
        // repaint make Swing lay out and redraw the change.
        painelDisplay.removeAll();
        // A FormPanel goes north so it keeps its preferred height at the top. Other components go
        // to the centre and fill the remaining space.
        painelDisplay.add(componente, componente instanceof FormPanel ? BorderLayout.NORTH : BorderLayout.CENTER);
        painelDisplay.revalidate();
        painelDisplay.repaint();
    }

    public JComponent getAreaDisplay() {
        return areaDisplay;
    }

    public JPanel getPainelDisplay() {
        return painelDisplay;
    }

    public Log getLog() {
        return log;
    }

    public Configuracao getConfiguracao() {
        return configuracao;
    }

    public PainelEntradaSaida getPainelEntradaSaida() {
        return painelEntradaSaida;
    }

    public PainelMenu getPainelMenu() {
        return painelMenu;
    }

    public PainelInfo getPainelInfo() {
        return painelInfo;
    }

    public PainelVenda getPainelVenda() {
        return painelVenda;
    }

    public PainelStandBy getPainelStandBy() {
        return painelStandBy;
    }

    public Pdv getPdv() {
        return pdv;
    }

    public void setPdv(Pdv pdv) {
        this.pdv = pdv;
    }

    public ImpressoraFiscal getImpressoraFiscal() {
        return impressoraFiscal;
    }

    public ImpressoraFiscalUtil getImpressoraFiscalUtil() {
        return impressoraFiscalUtil;
    }

    /**
     * Synchronized lazy creation makes carrega run only once, on first access.
     */
    public synchronized ImpressoraFiscalControle getImpressoraFiscalControle() {
        if (impressoraFiscalControle == null) {
            impressoraFiscalControle = new ImpressoraFiscalControle();
            impressoraFiscalControle.carrega();
        }
        return impressoraFiscalControle;
    }

    public boolean isImpressoraFiscalAutorizada() {
        return impressoraFiscalAutorizada;
    }

    public void setImpressoraFiscalAutorizada(boolean impressoraFiscalAutorizada) {
        this.impressoraFiscalAutorizada = impressoraFiscalAutorizada;
    }

    public boolean isNfce() {
        return configuracao.getBoolean("Pdv.Nfce");
    }

    public boolean isNfceOuSat() {
        return isNfce() || configuracao.getBoolean("Pdv.Sat");
    }

    public boolean isModoOperacaoRede() {
        return configuracao.getBoolean("Pdv.ModoOperacaoRede");
    }

    public boolean isModoOnline() {
        // Gives the same value as isModoOperacaoRede, since both read Pdv.ModoOperacaoRede.
        return isModoOperacaoRede();
    }

    public boolean isPdvEcf() {
        return configuracao.getBoolean("Pdv.Ecf");
    }

    public boolean isCaixaReplicador() {
        return configuracao.getBoolean("Pdv.CaixaReplicador");
    }

    public String getEnderecoServidor() {
        return configuracao.getProperty("Pdv.EnderecoServidor");
    }

    public Sessao getSessao() {
        return Contexto.getInstance().getSessao();
    }

    public UsuarioPdv getUsuario() {
        // Builds a new UsuarioPdv on each call, with only its codigo set from Pdv.Usuario.
        UsuarioPdv usuario = new UsuarioPdv();
        usuario.setCodigo(configuracao.getProperty("Pdv.Usuario"));
        return usuario;
    }

    public String getEcfNumeroSerie() {
        return configuracao.getProperty("Ecf.NumeroSerie");
    }

    public String getEcfMarca() {
        return configuracao.getProperty("Ecf.Marca");
    }

    public String getEcfModelo() {
        return configuracao.getProperty("Ecf.Modelo");
    }

    public String getEcfLetraMFAdicional() {
        return configuracao.getProperty("Ecf.MfAdicional");
    }

    public String getEcfTipo() {
        return configuracao.getProperty("Ecf.Tipo");
    }

    public String getEcfCodigoNacional() {
        return configuracao.getProperty("Ecf.CodigoNacional");
    }

    public String getMd5() {
        return Util.getMd5String("md5.txt");
    }

    public OperacaoContexto getOperacaoContexto() {
        return operacaoContexto;
    }

    public void setOperacaoContexto(OperacaoContexto operacaoContexto) {
        this.operacaoContexto = operacaoContexto;
    }

    public RemotoClient getRemotoClient() {
        return remotoClient;
    }

    public ClientUnichef getClientUnichef() {
        return clientUnichef;
    }

    public MonitorArquivosPaf getMonitorArquivosPaf() {
        return monitorArquivosPaf;
    }

    public LeitorCodigoBarrasSerial getLeitorCodigoBarrasSerial() {
        return leitorCodigoBarrasSerial;
    }

    public void bloqueiaTeclado(boolean bloqueia) {
        // While this is true, trataTecla ignores every key.
        tecladoBloqueado = bloqueia;
    }

    public void desbloqueiaTeclado() {
        // Only unblocks the keyboard; blocking goes through bloqueiaTeclado(true).
        bloqueiaTeclado(false);
    }
}
