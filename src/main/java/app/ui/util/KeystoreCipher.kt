package app.ui.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import javax.crypto.Cipher

/**
 * Holds an RSA cipher and the loaded Android Keystore.
 */
public class KeystoreCipher {
    /**
     * PKCS1 padding here must match the padding allowed in the key spec below, or Keystore keys
     * refuse the operation.
     */
    public val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    /**
     * Loading with null is required before the Android Keystore can be queried; no password
     * applies to it.
     */
    public val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    public companion object {
        /**
         * Generates a new RSA key pair with the specified alias/keyName using the Android Keystore.
         * @param keyName alias used to refer to the key.
         * @return KeyPair generated.
         */
        public fun generateRsaKeyPair(keyName: String): KeyPair {
            // Generating with an alias already in the Keystore replaces that entry.
            val spec = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setRandomizedEncryptionRequired(true)
                .build()
            return KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA,
                "AndroidKeyStore"
            ).apply {
                initialize(spec)
            }.generateKeyPair()
        }
    }
}
