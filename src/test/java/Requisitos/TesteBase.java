package Requisitos;

import static org.junit.jupiter.api.Assertions.assertTrue;

import Sistema.Componentes.TextData;
import Sistema.Control.PdvControl;
import Sistema.Util.Configuracao;

import br.intelidata.commons.core.sistema.Banco;
import br.intelidata.commons.core.util.Util;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.security.spec.RSAPublicKeySpec;
import java.time.LocalDate;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;

public abstract class TesteBase {

    protected static final PdvControl pc = PdvControl.getPdvControl();
    protected static final String HOJE = LocalDate.now().format(TextData.FORMATO);

    @BeforeEach
    void limpa() {
        Banco.consulta("show tables").forEach(tabela -> Banco.executa("delete from " + tabela.get("table_name")));
        pc.getConfiguracao().putAll(new Configuracao());
        pc.getImpressoraFiscal().fechaCupom();
        pc.getPainelEntradaSaida().habilitaMensagem("");
    }

    protected static void sql(String... comandos) {
        Arrays.stream(comandos).forEach(Banco::executa);
    }

    protected static void espera(BooleanSupplier condicao) {
        for (int i = 0; i < 200 && !condicao.getAsBoolean(); i++) {
            Util.espera(50);
        }
        assertTrue(condicao.getAsBoolean());
    }

    protected static String esperaMensagem(String texto) {
        espera(() -> mensagem().contains(texto));
        return mensagem();
    }

    protected static String mensagem() {
        return pc.getPainelEntradaSaida().getText();
    }

    protected static String mfd() throws Exception {
        return Files.readString(Paths.get("ecf/mfd.txt"));
    }

    protected static List<String> assinado(File arquivo) throws Exception {
        List<String> linhas = Files.readAllLines(arquivo.toPath());
        String ead = linhas.remove(linhas.size() - 1);
        Signature assinatura = Signature.getInstance("MD5withRSA");
        assinatura.initVerify(KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger("c2556db091a605ee623a9aa26e0bb90af0f740377f07bfdc2e07f0bc091d851f2536a7f2bfa14cf8a3d9ddd55a91bf6b7c8c6f87e7b45fc1928bb085910485c65daac626376b4ac4b50014bef25dd55e6ee946c397f02f6b1c195b62e2dbbf3aae110a137a5378b82dbdd66432f3f9db69d54a8c78dbb02b08969476f5f84a6f", 16), BigInteger.valueOf(65537))));
        assinatura.update((String.join("\r\n", linhas) + "\r\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(ead.startsWith("EAD") && assinatura.verify(HexFormat.of().parseHex(ead.substring(3))));
        return linhas;
    }
}
