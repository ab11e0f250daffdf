package crypto.rsa;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

/**
 * This class contains the core RSA functionality - based on the BigInteger class.
 */
public final class RsaCore {
    public RSAKeyParameters key;
    public boolean forEncryption;

    /**
     * Return the size of an output block of this engine.
     * For RSA this is the key size in bytes on encryption, and one byte less on decryption.
     * @return size of an output block.
     */
    public int getBlockSize() {
        // A 1024-bit modulus gives 128 bytes on encryption and 127 on decryption.
        final int bLen = (key.getModulus().bitLength() + 7) / 8;
        return forEncryption ? bLen : bLen - 1;
    }

    public BigInteger processBigInteger(BigInteger in) {
        // Every h_2 key takes the CRT path in both directions; other keys use exponent d modulo c.
        if (key instanceof RSAPrivateCrtKeyParameters) {
            // We have the extra factors, use the Chinese Remainder Theorem.
            RSAPrivateCrtKeyParameters crtKey = (RSAPrivateCrtKeyParameters) key;
            // Example: p = 11, q = 3, dP = 7, dQ = 1, qInv = 4, input 4 gives mP = 5, mQ = 1, h =
            // 16 mod 11 = 5, and m = 5·3 + 1 = 16.
            BigInteger p = crtKey.getP(), q = crtKey.getQ(), dP = crtKey.getDP(), dQ = crtKey.getDQ(), qInv = crtKey.getQInv();
            BigInteger mP, mQ, h, m;
            // mP = ((input mod p) ^ dP)) mod p
            mP = (in.remainder(p)).modPow(dP, p);
            // mQ = ((input mod q) ^ dQ)) mod q
            mQ = (in.remainder(q)).modPow(dQ, q);
            // h = qInv(mP - mQ) mod p
            h = mP.subtract(mQ);
            h = h.multiply(qInv);
            h = h.mod(p);               // mod (in Java) means the same as mod in maths
                                        // (unlike the remainder function)
            // m = h * q + mQ
            m = h.multiply(q);
            m = m.add(mQ);
            return m;
        }
        return in.modPow(key.getExponent(), key.getModulus());
    }
}
