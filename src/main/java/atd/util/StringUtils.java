package atd.util;

import androidx.annotation.NonNull;

/**
 * Text helpers of the payment SDK.
 */
public final class StringUtils {

    private StringUtils() {}

    /**
     * Stored SDK values and looked-up ids are compared without surrounding whitespace.
     */
    @NonNull
    public static String normalize(@NonNull final String input) {
        return input.trim();
    }
}
