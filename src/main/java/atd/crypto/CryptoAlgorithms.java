package atd.crypto;

import androidx.annotation.NonNull;

import atd.strings.StringDecoder;

/**
 * Defines the list of supported crypto algorithms.
 */
public final class CryptoAlgorithms {

    /**
     * Default used crypto algorithm.
     */
    public static final CryptoAlgorithm DEFAULT_ALGORITHM = new DefaultCryptoAlgorithm();

    /**
     * Gets the crypto algorithm for the given unique identifier.
     *
     * @param id the algorithm's identifier
     * @return the algorithm for the given identifier
     */
    @NonNull
    public static CryptoAlgorithm getAlgorithm(@NonNull final String id) {
        final CryptoAlgorithm algorithm;

        // Only the default algorithm's ID is recognized, compared exactly and case-sensitively.
        // Any other id, including null, throws IllegalArgumentException instead of returning null.
        if (DEFAULT_ALGORITHM.getAlgorithmId().equals(id)) {
            algorithm = DEFAULT_ALGORITHM;
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(-7179485399946807690L));
        }

        return algorithm;
    }
}
