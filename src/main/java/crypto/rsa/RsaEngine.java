/*
 * Performs raw RSA on a single block. Method a stores the key, the direction and, for h_2 keys, a
 * random source in this engine and its RsaCore. Method b then checks the block against the
 * modulus, runs it through the core and sizes the output, so a must be called first. When the key
 * is an h_2 with a non-null public exponent g, the input is multiplied by r^e for a random r
 * before the private operation, and the result by r's inverse afterwards. That inverse is computed
 * here with a branch-free binary GCD over 30-bit limbs, and the answer is checked by raising it
 * back to e.
 */
package crypto.rsa;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

import no.a_2;
import no.b_2;
import no.d_2;

import org.bouncycastle.crypto.DataLengthException;

import qo.e_2;
import qo.g;
import qo.h_2;

/**
 * RSA engine that blinds private-key operations.
 */
public final class RsaEngine implements a_2 {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public final RsaCore core;
    /**
     * Set by a only for h_2 keys and null otherwise; only the blinding path reads it.
     */
    public SecureRandom random;
    public g key;

    {
        core = new RsaCore();
    }

    public void a(boolean forEncryption, b_2 param) {
        // An e_2 wrapper supplies its c field as the key; any other parameter is taken as the key
        // itself.
        core.key = (g) (param instanceof e_2 ? ((e_2) param).c : param);
        core.forEncryption = forEncryption;
        // a random source is only needed for private keys, which are blinded
        SecureRandom blindingRandom = null;
        // A wrapped key brings its own random source in field b, while a bare h_2 key falls back
        // to d_2.a().
        if (param instanceof e_2) {
            final e_2 p = (e_2) param;
            key = (g) p.c;
            if (key instanceof h_2) {
                blindingRandom = p.b;
            }
        }
        else  {
            key = (g) param;
            if (key instanceof h_2) {
                blindingRandom = d_2.a();
            }
        }
        random = blindingRandom;
    }

    /**
     * Process a single block using the basic RSA algorithm.
     * @throws DataLengthException when the input block is too large.
     */
    public byte[] b(int length, byte[] in) {
        byte[] block = in;
        if (key == null) {
            throw new IllegalStateException("RSA engine not initialised");
        }
        final RsaCore _core = core;
        // Modulus length in bytes, rounded up: 2048 bits give 256 and 2049 bits give 257.
        final int keyBytes = (_core.key.c.bitLength() + 7) / 8;
        final int maxInput = _core.forEncryption ? keyBytes - 1 : keyBytes;
        // With 256 key bytes, both directions accept at most 256 input bytes. This check rejects
        // 257 or more on encryption, and the next one catches exactly 257 on decryption.
        if (length > maxInput + 1) {
            throw new DataLengthException(0);
        }
        if (length == maxInput + 1 && !_core.forEncryption) {
            throw new DataLengthException(0);
        }
        // Only the first length bytes are read, and a length above in.length makes the copy throw.
        if (length != in.length) {
            block = new byte[length];
            System.arraycopy(in, 0, block, 0, length);
        }
        final BigInteger input = new BigInteger(1, block);
        if (input.compareTo(_core.key.c) >= 0) {
            throw new DataLengthException(0);
        }
        final BigInteger result;
        // Blinding needs the public exponent g, and the direction flag plays no part in choosing
        // it. Without that exponent, or for another key type, the core processes the input
        // unchanged.
        if ((key instanceof h_2) && ((h_2) key).g != null) {
            h_2 crtKey = (h_2) key;
            BigInteger publicExponent = crtKey.g;
            BigInteger modulus = crtKey.c;
            // blind the input with a random factor, process it, then unblind with the factor's inverse
            BigInteger blindingFactor = rp.b_2.b(ONE, modulus.subtract(ONE), random);
            // The core raises r^e·input to the private exponent, which gives r·input^d mod n; r is
            // removed further down.
            BigInteger blindedResult = _core.processBigInteger(
                    blindingFactor.modPow(publicExponent, modulus).multiply(input).mod(modulus));
            if (!modulus.testBit(0)) {
                throw new IllegalArgumentException("'M' must be odd");
            }
            if (modulus.signum() != 1) {
                throw new ArithmeticException("BigInteger: modulus not positive");
            }
            BigInteger reduced = blindingFactor.signum() < 0 || blindingFactor.compareTo(modulus) >= 0
                    ? blindingFactor.mod(modulus) : blindingFactor;

            // inverse of the blinding factor modulo an odd modulus, on 30-bit limbs
            int modulusBitLength = modulus.bitLength();
            int[] modulusWords = kotlinx.coroutines.scheduling.g.M(modulusBitLength, modulus);
            int[] valueWords = kotlinx.coroutines.scheduling.g.M(modulusBitLength, reduced);
            int wordCount = modulusWords.length;
            int[] inverseWords = new int[wordCount];
            // Significant bit count of the modulus, whose top word is the last. A full 2048-bit
            // modulus in 64 words gives 2048 bits and 69 limbs of 30 bits.
            int bits = (modulusWords.length << 5) - Integer.numberOfLeadingZeros(modulusWords[modulusWords.length - 1]);
            int limbs = (bits + 29) / 30;
            int[] matrix = new int[4];
            int[] dLimbs = new int[limbs];
            int[] eLimbs = new int[limbs];
            int[] fLimbs = new int[limbs];
            int[] gLimbs = new int[limbs];
            int[] mLimbs = new int[limbs];
            // Starts with d = 0, e = 1, f = modulus and g = value. Each round keeps d·value ≡ f
            // and e·value ≡ g modulo the modulus, so once f reaches ±1, d is the inverse up to
            // sign.
            eLimbs[0] = 1;
            kotlinx.coroutines.scheduling.g.L(bits, valueWords, gLimbs);
            kotlinx.coroutines.scheduling.g.L(bits, modulusWords, mLimbs);
            System.arraycopy(mLimbs, 0, fLimbs, 0, limbs);
            // inverse of the lowest modulus limb modulo 2^32 by Newton iteration
            int m0 = mLimbs[0];
            // Each Newton step x(2 − m0·x) doubles the correct low bits. Starting from the odd m0,
            // which is right to 3 bits because odd squares are 1 mod 8, four steps give 48 ≥ 32
            // bits. For m0 = 3 the first step gives −21, and 3·−21 = −63 ≡ 1 mod 64.
            int mInverse = (2 - m0 * m0) * m0;
            mInverse = (2 - m0 * mInverse) * mInverse;
            mInverse = (2 - m0 * mInverse) * mInverse;
            mInverse = (2 - m0 * mInverse) * mInverse;
            // Step bound for the given bit count, consumed in rounds of 30. For 2048 bits it is
            // 5905, so the loop runs 197 rounds.
            int maxDivsteps = (bits * 49 + (bits < 46 ? 80 : 47)) / 17;
            // eta is the negated delta of the division step. It drops by one per step, except on a
            // swapping step, where it becomes −eta−1.
            int eta = -1;
            for (int step = 0; step < maxDivsteps; step += 30) {
                // 30 division steps on the low bits of f and g
                int f0 = fLimbs[0];
                int g0 = gLimbs[0];
                int u = 1;
                int q = 0;
                int v = 0;
                int r = 1;
                // Decisions use all-ones or zero masks instead of branches, so every step runs the
                // same operations. c1 marks a negative eta, c2 an odd g, and c3 both, in which
                // case f takes g's old value and g becomes (g − f)/2. Only the low 30 bits of f0
                // and g0 decide the steps, so int overflow above them does not matter.
                for (int i = 0; i < 30; i++) {
                    int c1 = eta >> 31;
                    int c2 = -(g0 & 1);
                    int x = g0 + ((f0 ^ c1) - c1 & c2);
                    q += (u ^ c1) - c1 & c2;
                    r += (v ^ c1) - c1 & c2;
                    int c3 = c1 & c2;
                    eta = (eta ^ c3) - (c3 + 1);
                    f0 += x & c3;
                    g0 = x >> 1;
                    u = u + (q & c3) << 1;
                    v = v + (c3 & r) << 1;
                }
                // The matrix maps the old f and g to 2^30 times the new ones, and is kept in the
                // array for the f and g update.
                matrix[0] = u;
                matrix[1] = v;
                matrix[2] = q;
                matrix[3] = r;

                // apply the transition matrix to d and e modulo the modulus
                int last = limbs - 1;
                int signD = dLimbs[last] >> 31;
                int signE = eLimbs[last] >> 31;
                // A negative d or e gets the modulus times the matching matrix entries added,
                // which keeps both bounded across rounds.
                int md = (u & signD) + (v & signE);
                int me = (signD & q) + (signE & r);
                long lu = u;
                long lv = v;
                long lq = q;
                long lr = r;
                long d0 = dLimbs[0];
                long e0 = eLimbs[0];
                long cd = lv * e0 + lu * d0;
                long ce = e0 * lr + d0 * lq;
                // Because mInverse·m0 ≡ 1, mdAdjusted ≡ −cd·m0⁻¹ mod 2^30. So cd + m0·mdAdjusted
                // has 30 zero low bits and the shift divides exactly; the same holds for e.
                long mdAdjusted = md - ((int) cd * mInverse + md & 0x3fffffff);
                long meAdjusted = me - ((int) ce * mInverse + me & 0x3fffffff);
                long carryD = m0 * mdAdjusted + cd >> 30;
                long carryE = m0 * meAdjusted + ce >> 30;
                // Each sum is written one limb lower, which divides by 2^30, and the final carry,
                // possibly negative, becomes the top limb.
                for (int i = 1; i < limbs; i++) {
                    long di = dLimbs[i];
                    long ei = eLimbs[i];
                    long mi = mLimbs[i];
                    long sumD = mi * mdAdjusted + (lv * ei + lu * di) + carryD;
                    long sumE = mi * meAdjusted + (ei * lr + di * lq) + carryE;
                    dLimbs[i - 1] = (int) sumD & 0x3fffffff;
                    carryD = sumD >> 30;
                    eLimbs[i - 1] = (int) sumE & 0x3fffffff;
                    carryE = sumE >> 30;
                }
                dLimbs[last] = (int) carryD;
                eLimbs[last] = (int) carryE;

                // apply the transition matrix to f and g
                long tu = matrix[0];
                long tv = matrix[1];
                long tq = matrix[2];
                long tr = matrix[3];
                long fFirst = fLimbs[0];
                long gFirst = gLimbs[0];
                // The low 30 bits of u·f + v·g and q·f + r·g are zero by the way the matrix is
                // built, so only their carries are kept.
                long carryF = tv * gFirst + tu * fFirst >> 30;
                long carryG = gFirst * tr + fFirst * tq >> 30;
                for (int i = 1; i < limbs; i++) {
                    long fi = fLimbs[i];
                    long gi = gLimbs[i];
                    long sumF = tv * gi + tu * fi + carryF;
                    long sumG = gi * tr + fi * tq + carryG;
                    fLimbs[i - 1] = (int) sumF & 0x3fffffff;
                    carryF = sumF >> 30;
                    gLimbs[i - 1] = (int) sumG & 0x3fffffff;
                    carryG = sumG >> 30;
                }
                fLimbs[last] = (int) carryF;
                gLimbs[last] = (int) carryG;
            }

            // make f positive, negating d along with it, and bring d into [0, modulus)
            int last = limbs - 1;
            int signF = fLimbs[last] >> 31;
            int carry = 0;
            for (int i = 0; i < last; i++) {
                int sum = (fLimbs[i] ^ signF) - signF + carry;
                fLimbs[i] = sum & 0x3fffffff;
                carry = sum >> 30;
            }
            fLimbs[last] = (fLimbs[last] ^ signF) - signF + carry;
            // Since f ends as ±1, negating d together with f keeps d·value ≡ 1. Adding the modulus
            // before and after covers a negative d.
            int signD = dLimbs[last] >> 31;
            carry = 0;
            for (int i = 0; i < last; i++) {
                int sum = (dLimbs[i] + (mLimbs[i] & signD) ^ signF) - signF + carry;
                dLimbs[i] = sum & 0x3fffffff;
                carry = sum >> 30;
            }
            dLimbs[last] = (dLimbs[last] + (signD & mLimbs[last]) ^ signF) - signF + carry;
            int signResult = dLimbs[last] >> 31;
            carry = 0;
            for (int i = 0; i < last; i++) {
                int sum = dLimbs[i] + (mLimbs[i] & signResult) + carry;
                dLimbs[i] = sum & 0x3fffffff;
                carry = sum >> 30;
            }
            dLimbs[last] = dLimbs[last] + (signResult & mLimbs[last]) + carry;

            // repack the 30-bit limbs of d into 32-bit words
            long buffer = 0L;
            int limbIndex = 0;
            int wordIndex = 0;
            int bufferedBits = 0;
            // bits is used up here at 32 per word, so 2048 bits fill 64 words. A limb is added
            // only while fewer than 32 bits are held, so the buffer never exceeds 61 bits.
            while (bits > 0) {
                while (bufferedBits < Math.min(32, bits)) {
                    buffer |= (long) dLimbs[limbIndex] << bufferedBits;
                    bufferedBits += 30;
                    limbIndex++;
                }
                inverseWords[wordIndex] = (int) buffer;
                buffer >>>= 32;
                bufferedBits -= 32;
                bits -= 32;
                wordIndex++;
            }

            // invertible only if f ended as one and g as zero
            int fDiff = fLimbs[0] ^ 1;
            for (int i = 1; i < limbs; i++) {
                fDiff |= fLimbs[i];
            }
            // Shifting off the sign bit keeps the value non-negative, so subtracting one goes
            // negative only for zero. For example, fDiff 0 gives −1 and 0x80000000 gives 0.
            int fIsOne = (fDiff & 1 | fDiff >>> 1) - 1 >> 31;
            int gBits = 0;
            for (int i = 0; i < limbs; i++) {
                gBits |= gLimbs[i];
            }
            if ((fIsOne & (gBits >>> 1 | gBits & 1) - 1 >> 31) == 0) {
                throw new ArithmeticException("BigInteger not invertible.");
            }
            // Zero words are skipped because the new array already holds zeros. Offsets count from
            // the end, so for 64 words word 0 goes to offset 252, matching the big-endian form
            // BigInteger(1, bytes) reads.
            byte[] inverseBytes = new byte[wordCount << 2];
            for (int i = 0; i < wordCount; i++) {
                int word = inverseWords[i];
                if (word != 0) {
                    kotlinx.coroutines.scheduling.g.R(word, wordCount - 1 - i << 2, inverseBytes);
                }
            }
            result = blindedResult.multiply(new BigInteger(1, inverseBytes)).mod(modulus);
            // verify the result against the public exponent
            if (!input.equals(result.modPow(publicExponent, modulus))) {
                throw new IllegalStateException("RSA engine faulty decryption/signing detected");
            }
        }
        else  {
            result = _core.processBigInteger(input);
        }

        // toByteArray is signed, so it may add a zero sign byte or return fewer bytes than the
        // block.
        byte[] output = result.toByteArray();
        // we explicitly ensure that the output block is always blockSize in length.
        // We also handle an encoding quirk where the most significant byte can be 0.
        if (_core.forEncryption) {
            // On encryption the block is 256 bytes for a 2048-bit key. A 257-byte array with a
            // zero sign byte loses that byte, and a 250-byte one gains six leading zeros.
            if ((output[0] == 0) && (output.length > _core.getBlockSize())) {
                // no leading zeros in the output.
                final byte[] tmp = new byte[output.length - 1];
                System.arraycopy(output, 1, tmp, 0, tmp.length);
                output = tmp;
            }
            else if (output.length < _core.getBlockSize()) {
                final int blockSize = _core.getBlockSize();
                final byte[] tmp = new byte[blockSize];
                System.arraycopy(output, 0, tmp, blockSize - output.length, output.length);
                output = tmp;
            }
        }
        else  {
            final byte[] tmp;
            // Decryption only drops the sign byte and never pads, so its output can be shorter
            // than the key, and a zero result becomes an empty array.
            if (output[0] == 0) {
                tmp = new byte[output.length - 1];
                System.arraycopy(output, 1, tmp, 0, tmp.length);
            }
            else  {
                tmp = new byte[output.length];
                System.arraycopy(output, 0, tmp, 0, output.length);
            }
            // clear the plain result before handing out the copy
            Arrays.fill(output, (byte) 0);
            output = tmp;
        }
        return output;
    }
}
