/*
 * Holds an RSA modulus and exponent as given. Whether it is a public or a private key depends only
 * on which exponent the caller supplies.
 */
package Sistema.Util.Criptografia;

import java.math.BigInteger;

public class RawRSAKey {

    private final BigInteger modulus;
    private final BigInteger exponent;

    public RawRSAKey(BigInteger modulus, BigInteger exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public BigInteger getModulus() {
        return modulus;
    }

    public BigInteger getExponent() {
        return exponent;
    }
}
