/*
 * Maps version strings from 3DS2 messages onto the enum and rejects unknown or null values with a
 * protocol error.
 */
package atd.protocol;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import atd.exception.ThreeDsException;

/**
 * 3DS2 protocol versions the SDK speaks, the newest last.
 */
public enum ProtocolVersion {
    V2_1_0,
    V2_2_0;

    @NonNull
    public static ProtocolVersion parse(@Nullable final String value) throws ThreeDsException {
        for (final ProtocolVersion version : values()) {
            // Both the constant name and its dotted form match: V2_2_0 accepts "V2_2_0" or
            // "2.2.0".
            if (version.name().equals(value) || version.name().substring(1).replace('_', '.').equals(value)) {
                return version;
            }
        }
        throw new ThreeDsException("Unsupported protocol version: " + value, ErrorCode.MESSAGE_VERSION_NOT_SUPPORTED);
    }
}
