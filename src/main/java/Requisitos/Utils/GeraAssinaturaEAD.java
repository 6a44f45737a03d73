package Requisitos.Utils;

import Sistema.Util.Criptografia.RawRSAKey;

import br.intelidata.commons.core.execoes.UnicoException;
import br.intelidata.commons.core.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;

public class GeraAssinaturaEAD {

	public static boolean assinaArquivo(String arquivoOriginal) {
		return assinaArquivo(arquivoOriginal, "UTF-8");
	}
	
    public static boolean assinaArquivo(String arquivoOriginal, String charSet) {
        String nomeArquivoTemporario = arquivoOriginal + "_temp";

        RawRSAKey rawKey = new RawRSAKey(
            new BigInteger("RSA_MODULUS_HEX_PLACEHOLDER", 16),
            new BigInteger("RSA_PRIVATE_EXPONENT_HEX_PLACEHOLDER", 16));
        RSAPrivateKeySpec privateSpec = new RSAPrivateKeySpec(rawKey.getModulus(), rawKey.getExponent());

        KeyFactory keyFactory = null;
        PrivateKey privateKey = null;
        Signature signer = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            privateKey = keyFactory.generatePrivate(privateSpec);
            signer = Signature.getInstance("MD5withRSA");
            signer.initSign(privateKey);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException ex) {
            throw new UnicoException("PDV221", ex);
        }

        File arquivoTemporario = new File(nomeArquivoTemporario);
        try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(arquivoTemporario, false), charSet));
                BufferedReader br1 = new BufferedReader(new InputStreamReader(
                        new FileInputStream(arquivoOriginal), charSet))) {

            String linha;
            //declara CR,LF
            byte CR = 13;
            byte LF = 10;

            while (br1.ready()) {
                linha = br1.readLine();
                if (linha != null && !linha.startsWith("EAD")) {
                    byte[] linhaEmBytes = linha.getBytes(charSet);
                    signer.update(linhaEmBytes, 0, linhaEmBytes.length);
                    signer.update(CR);
                    signer.update(LF);
                    bw.write(linha);
                    bw.write(CR);
                    bw.write(LF);
                }
            }

            String assinatura = Util.getHexString(signer.sign()).toUpperCase();
            bw.write("EAD");
            bw.write(assinatura);

            bw.close();
            br1.close();

            File original = new File(arquivoOriginal);
            Util.excluirArquivo(original);
            Util.renomearArquivo(arquivoTemporario, original);
        } catch (IOException | SignatureException ex) {
            throw new UnicoException("PDV222", ex);
        }
        return true;
    }
}
