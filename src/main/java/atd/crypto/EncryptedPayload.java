package atd.crypto;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * Contains all runtime parameters for an encryption operation.
 */
public final class EncryptedPayload {

    @NonNull
    private final byte[] iv;

    @NonNull
    private final byte[] ciphertext;

    @NonNull
    private final byte[] mac;

    //region Constructors

    /**
     * Constructs an immutable {@link EncryptedPayload} instance.
     *
     * @param iv         the initialization vector used for the encryption
     * @param ciphertext the encrypted data
     * @param mac        the Message Authentication Code (MAC) created for the encrypted data
     */
    public EncryptedPayload(byte[] iv, byte[] ciphertext, byte[] mac) {
        // Arrays are copied on the way in, so later changes to the caller's arrays do not affect
        // this payload. A null argument is stored as null.
        this.iv = (iv != null) ? Arrays.copyOf(iv, iv.length) : null;
        this.ciphertext = (ciphertext != null) ? Arrays.copyOf(ciphertext, ciphertext.length) : null;
        this.mac = (mac != null) ? Arrays.copyOf(mac, mac.length) : null;
    }

    //endregion

    //region Public methods

    /**
     * Gets the Message Authentication Code (MAC) created for the encrypted data.
     *
     * @return the Message Authentication Code (MAC)
     */
    @NonNull
    public byte[] getMac() {
        // Getters return copies, so callers cannot alter stored bytes, and each call allocates a
        // new array. Calling one on a field stored as null throws NullPointerException.
        return Arrays.copyOf(mac, mac.length);
    }

    /**
     * Gets the encrypted data.
     *
     * @return the encrypted data
     */
    @NonNull
    public byte[] getCiphertext() {
        return Arrays.copyOf(ciphertext, ciphertext.length);
    }

    /**
     * Gets the initialization vector used for the encryption.
     *
     * @return the initialization vector
     */
    @NonNull
    public byte[] getIv() {
        return Arrays.copyOf(iv, iv.length);
    }

    //endregion
}
