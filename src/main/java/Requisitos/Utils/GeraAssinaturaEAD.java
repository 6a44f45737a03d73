/*
 * Signs a text file with MD5withRSA. Every line except existing EAD lines is copied into a
 * temporary file with CR LF endings, and the same bytes are fed to the signer. An EAD line with
 * the upper-case hex signature is appended, and the temporary file then replaces the original. The
 * one-argument overload uses UTF-8.
 */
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

        // The private key comes from two fixed hexadecimal constants, used only as modulus and
        // exponent of the key spec.
        RawRSAKey rawKey = new RawRSAKey(
            new BigInteger("c2556db091a605ee623a9aa26e0bb90af0f740377f07bfdc2e07f0bc091d851f2536a7f2bfa14cf8a3d9ddd55a91bf6b7c8c6f87e7b45fc1928bb085910485c65daac626376b4ac4b50014bef25dd55e6ee946c397f02f6b1c195b62e2dbbf3aae110a137a5378b82dbdd66432f3f9db69d54a8c78dbb02b08969476f5f84a6f", 16),
            new BigInteger("2c51933c6b5af38b53f78d80719c56ccf9fb4937dece83a0d1169a7e278e05e7fe72a286a7d13f5e8cef88b9b977f7b1a9abd55ba729e99499b925beb03dd9cbe70bee0bd7403c1d988bfd79a8fb2c4f47b7aeb9fc62da66633ec43cc04717cadb2da62ce4afbc274d3f585af007ebdd2a9be4050149b6513449c6d766514e81", 16));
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
            // Key or algorithm setup failures become UnicoException PDV221 before any file is
            // touched.
            throw new UnicoException("PDV221", ex);
        }

        File arquivoTemporario = new File(nomeArquivoTemporario);
        try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(arquivoTemporario, false), charSet));
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        new FileInputStream(arquivoOriginal), charSet))) {

            String linha;
            //declara CR,LF
            byte CR = 13;
            byte LF = 10;

            while (br.ready()) {
                linha = br.readLine();
                // Dropping earlier EAD lines means a file signed again carries only the new
                // signature, and the old one is not part of the signed content.
                if (linha != null && !linha.startsWith("EAD")) {
                    byte[] linhaEmBytes = linha.getBytes(charSet);
                    // The signed bytes are the line in the given charset plus CR and LF, matching
                    // what is written, so the file ends with CR LF line endings whatever it had
                    // before; for example, a line AB is signed as 41 42 0D 0A in UTF-8.
                    signer.update(linhaEmBytes, 0, linhaEmBytes.length);
                    signer.update(CR);
                    signer.update(LF);
                    bw.write(linha);
                    bw.write(CR);
                    bw.write(LF);
                }
            }

            String assinatura = Util.getHexString(signer.sign()).toUpperCase();
            // The EAD line has no trailing line break.
            bw.write("EAD");
            bw.write(assinatura);

            // Both streams are closed before the original is deleted and replaced, so no handle on
            // either file stays open; the later close by try-with-resources has no effect.
            bw.close();
            br.close();

            File original = new File(arquivoOriginal);
            Util.excluirArquivo(original);
            Util.renomearArquivo(arquivoTemporario, original);
        } catch (IOException | SignatureException ex) {
            // I/O or signing failures become UnicoException PDV222, so the method returns true
            // only when it completes.
            throw new UnicoException("PDV222", ex);
        }
        return true;
    }
}
