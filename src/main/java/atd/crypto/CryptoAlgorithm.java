package atd.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import androidx.annotation.NonNull;

import atd.algorithm.AlgorithmBase;
import atd.encoding.Base64Codec;
import atd.error.SdkError;
import atd.strings.StringDecoder;

/**
 * Basic crypto configuration.
 */
public abstract class CryptoAlgorithm extends AlgorithmBase {

    /**
     * Gets the Cipher Transformation for the crypto algorithm.
     * This corresponds to the Cipher name, mode and padding in the Java Cryptography Architecture
     *
     * @return the cipher transformation
     */
    @NonNull
    public abstract String getCipherTransformation();

    /**
     * Gets the cryptographic key algorithm.
     *
     * @return the key algorithm
     */
    @NonNull
    public abstract String getKeyAlgorithm();

    /**
     * Gets the cryptographic key length, in bytes, used by the content encryption cipher algorithm.
     *
     * @return the length of the key in bytes
     */
    public abstract int getKeyLength();

    /**
     * Gets the cryptographic key length used by the MAC algorithm.
     *
     * @return the length of the key
     */
    public abstract int getMacKeyLength();

    /**
     * Gets the cryptographic MAC algorithm used by the content authenticating cipher algorithm.
     *
     * @return the MAC algorithm
     */
    @NonNull
    public abstract String getMacAlgorithm();

    /**
     * Gets the length, in bytes, to which the computed MAC is truncated.
     *
     * @return the length, in bytes, of the MAC
     */
    public abstract int getIvLength();

    /**
     * Generates a randomly generated crypto key.
     *
     * @return the generated crypto key as an array of bytes
     */
    @NonNull
    public final byte[] generateKey() {
        // The length comes from the subclass, in bytes, and a new SecureRandom is created on every
        // call.
        final byte[] key = new byte[getKeyLength()];
        new SecureRandom().nextBytes(key);
        return key;
    }

    /**
     * Encrypts the provided data using the provided keys and initialization vector and computes its MAC.
     *
     * @param keys             the cryptographic keys
     * @param iv               the initialization vector
     * @param plaintext        the data to be encrypted
     * @param additionalData   any extra data to be integrity-checked
     * @return the initialization vector, the encrypted data and its MAC
     * @throws GeneralSecurityException if the encryption operation fails
     */
    @NonNull
    public final EncryptedPayload encryptAndSign(@NonNull final CryptoKeys keys,
                                                 @NonNull final byte[] iv,
                                                 @NonNull final byte[] plaintext,
                                                 @NonNull final byte[] additionalData)
            throws GeneralSecurityException {

        // Encrypt-then-MAC: the MAC covers the ciphertext, not the plaintext, so a receiver can
        // verify it before decrypting.
        final byte[] ciphertext = cipherCrypt(keys, Cipher.ENCRYPT_MODE, iv, plaintext);
        final byte[] mac = computeMac(keys, iv, additionalData, ciphertext);

        return new EncryptedPayload(iv, ciphertext, mac);
    }

    /**
     * Verifies the integrity and decrypts the provided data using provided parameters.
     *
     * @param keys           the cryptographic keys
     * @param iv             the initialization vector
     * @param ciphertext     the encrypted data that needs to be decrypted
     * @param additionalData any extra data to be integrity-checked
     * @param mac            the computed Message Authentication Code (MAC) for the data
     * @return the decrypted data
     * @throws GeneralSecurityException if the verification fails or the decryption operation fails.
     */
    @NonNull
    public final byte[] verifyAndDecrypt(@NonNull final CryptoKeys keys,
                                         @NonNull final byte[] iv,
                                         @NonNull final byte[] ciphertext,
                                         @NonNull final byte[] additionalData,
                                         @NonNull final byte[] mac)
            throws GeneralSecurityException {

        // The MAC is checked before decryption, so altered input is rejected without running the
        // cipher on it. MessageDigest.isEqual is false on a length mismatch, so a MAC of the wrong
        // length fails too.
        if (!MessageDigest.isEqual(mac, computeMac(keys, iv, additionalData, ciphertext))) {
            throw new GeneralSecurityException(StringDecoder.decode(-7179485223853148554L));
        }

        return cipherCrypt(keys, Cipher.DECRYPT_MODE, iv, ciphertext);
    }

    /**
     * Encrypts or decrypts the provided data using provided crypto keys and Initialization Vector.
     *
     * @param keys       the cryptographic keys
     * @param mode       the cipher mode, either {@link javax.crypto.Cipher#ENCRYPT_MODE} or
     *                   {@link javax.crypto.Cipher#DECRYPT_MODE}
     * @param iv         the initialization vector.
     * @param input      the data to be encrypted or decrypted
     * @return the result of either the encryption or decryption operation
     * @throws GeneralSecurityException if the encryption or decryption operation fails
     */
    @NonNull
    private byte[] cipherCrypt(@NonNull final CryptoKeys keys,
                               final int mode,
                               @NonNull final byte[] iv,
                               @NonNull final byte[] input)
            throws GeneralSecurityException {

        final SecretKey key = keys.getEncryptionKey();

        // The IV is used as given, so its length must suit the cipher transformation.
        final IvParameterSpec ivSpec = new IvParameterSpec(iv);
        // A new Cipher is created for every call, so no cipher state is shared between operations
        // or threads.
        final Cipher cipher = Cipher.getInstance(getCipherTransformation());
        cipher.init(mode, key, ivSpec, new SecureRandom());

        return cipher.doFinal(input);
    }

    /**
     * Computes the Message Authentication Code (MAC) for the provided data using provided parameters.
     *
     * @param keys           the cryptographic keys
     * @param iv             the initialization vector
     * @param additionalData any extra data to be integrity-checked
     * @param ciphertext     the encrypted data
     * @return the computed MAC as bytes
     * @throws GeneralSecurityException if the computation fails
     */
    @NonNull
    private byte[] computeMac(@NonNull final CryptoKeys keys,
                              @NonNull final byte[] iv,
                              @NonNull final byte[] additionalData,
                              @NonNull final byte[] ciphertext)
            throws GeneralSecurityException {

        // The encrypt and verify paths both build this input, so they always hash the same bytes
        // in the same order.
        final byte[] macInput = buildMacInput(additionalData, iv, ciphertext);

        final Mac mac = Mac.getInstance(getMacAlgorithm());
        mac.init(keys.getMacKey());
        mac.update(macInput);

        // The MAC output is cut to getIvLength() bytes, which is 16 for DefaultCryptoAlgorithm. If
        // that length exceeded the MAC output, copyOf would pad it with zero bytes.
        return Arrays.copyOf(mac.doFinal(), getIvLength());
    }

    /**
     * Builds the input data for the Message Authentication Code (MAC).
     *
     * @param aad            any additional authenticated data
     * @param iv             the initialization vector
     * @param ciphertext     the encrypted data
     * @return the MAC input data
     */
    @NonNull
    private byte[] buildMacInput(@NonNull final byte[] aad,
                                 @NonNull final byte[] iv,
                                 @NonNull final byte[] ciphertext) {

        // Layout: base64(aad) || iv || ciphertext || 8-byte length of the encoded aad. The length
        // is taken from the encoded aad, not the raw bytes.
        final ByteArrayOutputStream macInput = new ByteArrayOutputStream();
        try {
            // The charset name is decoded at runtime, and Charset.forName throws if that name is
            // unknown.
            final Base64Codec base64 = Base64Codec.getInstance(Charset.forName(StringDecoder.decode(-7179485374177003914L)));
            final byte[] b64UrlAad = base64.encode(aad);

            macInput.write(b64UrlAad);
            macInput.write(iv);
            macInput.write(ciphertext);
            macInput.write(encodeLength(b64UrlAad.length));
        } catch (final IOException e) {
            throw SdkError.CRYPTO_FAILURE.toException(e);
        }

        return macInput.toByteArray();
    }

    // Length in bits as an 8-byte big-endian value
    @NonNull
    private byte[] encodeLength(final int length) {
        // Example: length 24 gives 192 bits, written as 00 00 00 00 00 00 00 C0.
        return ByteBuffer.allocate(8).putLong(length * 8).array();
    }
}
