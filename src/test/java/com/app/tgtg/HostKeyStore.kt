package com.app.tgtg

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * The device's "AndroidKeyStore" is not on the JVM host: a plain in-memory key store under that
 * name, so the app's session teardown (which deletes the user's key entries) runs in tests. Like
 * the device's, it is one store for every instance, and its RSA key pair generator keeps the pair
 * it makes under the spec's alias (the private key, and the public key in the entry's certificate).
 */
class HostKeyStore : KeyStoreSpi() {
    private val keys = Companion.keys
    private val certificates = Companion.certificates

    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = certificates[alias]?.let { arrayOf(it) }
    override fun engineGetCertificate(alias: String): Certificate? = certificates[alias]
    override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        keys[alias] = key
        chain?.firstOrNull()?.let { certificates[alias] = it }
    }
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineDeleteEntry(alias: String) { keys.remove(alias); certificates.remove(alias) }
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineContainsAlias(alias: String): Boolean = alias in keys
    override fun engineSize(): Int = keys.size
    override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
    override fun engineIsCertificateEntry(alias: String): Boolean = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}

    /** An RSA key pair generator that stores the pair under the alias of the KeyGenParameterSpec it was given. */
    class RsaGenerator : KeyPairGeneratorSpi() {
        private var alias: String? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun generateKeyPair(): KeyPair {
            val pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
            keys[alias!!] = pair.private
            certificates[alias!!] = PublicKeyCertificate(pair.public)
            return pair
        }
    }

    /** The entry's certificate: only its public key is read. */
    class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = throw UnsupportedOperationException()
        override fun verify(key: PublicKey, sigProvider: String) = throw UnsupportedOperationException()
        override fun toString(): String = "certificate of $key"
        override fun getPublicKey(): PublicKey = key
    }

    companion object {
        private val keys = Collections.synchronizedMap(LinkedHashMap<String, Key>())
        private val certificates = Collections.synchronizedMap(LinkedHashMap<String, Certificate>())

        fun install() {
            if (Security.getProvider("AndroidKeyStore") != null) return
            Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
                init {
                    put("KeyStore.AndroidKeyStore", HostKeyStore::class.java.name)
                    put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
                }
            })
        }
    }
}
