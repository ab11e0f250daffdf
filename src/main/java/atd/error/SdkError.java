package atd.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Internal SDK failures; each one is thrown as an unchecked exception named after the error.
 */
public enum SdkError {
    CRYPTO_FAILURE,
    UNKNOWN_DIRECTORY_SERVER;

    @NonNull
    public RuntimeException toException() {
        return toException(null);
    }

    @NonNull
    public RuntimeException toException(@Nullable final Throwable cause) {
        return new RuntimeException(name(), cause);
    }
}
