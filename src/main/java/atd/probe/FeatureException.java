package atd.probe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Thrown when a device parameter can't be read; the reason tells why it is missing.
 */
public final class FeatureException extends Exception {

    public enum ErrorReason {
        UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED,
        PERMISSION_NOT_GRANTED
    }

    @NonNull
    private final ErrorReason reason;

    public FeatureException(@NonNull final ErrorReason reason, @Nullable final Throwable cause) {
        super(reason.name(), cause);
        this.reason = reason;
    }

    @NonNull
    public ErrorReason getReason() {
        return reason;
    }
}
