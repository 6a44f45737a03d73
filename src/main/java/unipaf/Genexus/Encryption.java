/*
 * Symmetric text encryption with a passphrase. encrypt64 turns UTF-8 text into Base64 ciphertext,
 * and decrypt64 reverses it. Both build the same AES cipher from the key.
 */
package unipaf.Genexus;

import java.nio.charset.StandardCharsets;
import java.security.*;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    public static String encrypt64(String texto, String chave) {
        try {
            byte[] cifrado = cipher(Cipher.ENCRYPT_MODE, chave).doFinal(texto.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(cifrado);
        } catch (GeneralSecurityException e) {
            // Checked crypto failures become unchecked here, unlike decrypt64, which swallows
            // them.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt64(String texto, String chave) {
        try {
            // Surrounding whitespace is trimmed before Base64 decoding. Bad Base64, a wrong key or
            // bad padding all return an empty string instead of throwing.
            return new String(cipher(Cipher.DECRYPT_MODE, chave).doFinal(Base64.getDecoder().decode(texto.trim())), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    private static Cipher cipher(int modo, String chave) throws GeneralSecurityException {
        // SHA-256 of the UTF-8 key, cut to its first 16 bytes, gives an AES-128 key. Any
        // passphrase length therefore works.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(chave.getBytes(StandardCharsets.UTF_8));
        // ECB mode takes no IV, so the same text and key always give the same output.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(modo, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
        return cipher;
    }
}
