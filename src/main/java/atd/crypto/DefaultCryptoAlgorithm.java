/*
 * Supplies the fixed settings that CryptoAlgorithm's generateKey, encryptAndSign and
 * verifyAndDecrypt read: the cipher transformation, the key and MAC algorithm names, and the
 * lengths.
 */
package atd.crypto;

import androidx.annotation.NonNull;

import atd.strings.StringDecoder;

/**
 * Default crypto algorithm with a 16-byte key.
 */
class DefaultCryptoAlgorithm extends CryptoAlgorithm {

    private static final String ALGORITHM_ID = StringDecoder.decode(-7179485009104783754L);
    private static final String KEY_ALGORITHM = StringDecoder.decode(-7179485069234325898L);
    private static final String CIPHER_TRANSFORMATION = StringDecoder.decode(-7179485086414195082L);
    private static final String MAC_ALGORITHM = StringDecoder.decode(-7179485176608508298L);

    public DefaultCryptoAlgorithm() {}

    @NonNull
    @Override
    public String getAlgorithmId() {
        return StringDecoder.decode(-7179484794356418954L);
    }

    @NonNull
    @Override
    public String getCipherTransformation() {
        return StringDecoder.decode(-7179484871665830282L);
    }

    @Override
    public int getKeyLength() {
        // generateKey in CryptoAlgorithm fills an array of this many random bytes, so each
        // generated key is 16 bytes long.
        return 16;
    }

    @NonNull
    @Override
    public String getKeyAlgorithm() {
        return StringDecoder.decode(-7179484854485961098L);
    }

    @Override
    public int getMacKeyLength() {
        return 256;
    }

    @NonNull
    @Override
    public String getMacAlgorithm() {
        return StringDecoder.decode(-7179484961860143498L);
    }

    @Override
    public int getIvLength() {
        // computeMac in CryptoAlgorithm truncates the MAC output to this length, so each MAC from
        // this algorithm is 16 bytes, and verifyAndDecrypt rejects a MAC of any other length.
        return 16;
    }
}
