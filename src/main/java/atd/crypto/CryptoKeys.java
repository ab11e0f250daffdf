package atd.crypto;

import androidx.annotation.NonNull;

import javax.crypto.SecretKey;

/**
 * The key pair of an encryption operation: one key for the cipher, one for the MAC.
 */
public final class CryptoKeys {

    @NonNull
    private final SecretKey encryptionKey;

    @NonNull
    private final SecretKey macKey;

    public CryptoKeys(@NonNull final SecretKey encryptionKey, @NonNull final SecretKey macKey) {
        this.encryptionKey = encryptionKey;
        this.macKey = macKey;
    }

    @NonNull
    public SecretKey getEncryptionKey() {
        return encryptionKey;
    }

    @NonNull
    public SecretKey getMacKey() {
        return macKey;
    }
}
