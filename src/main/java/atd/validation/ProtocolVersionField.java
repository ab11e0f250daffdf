/*
 * Defaults to the name of ProtocolVersion.V2_2_0 and accepts a value exactly when
 * ProtocolVersion.parse does not throw ThreeDsException; any other exception from parse propagates
 * out of isValid.
 */
package atd.validation;

import androidx.annotation.Nullable;

import atd.exception.ThreeDsException;
import atd.protocol.ProtocolVersion;
import atd.strings.StringDecoder;

/**
 * 3DS2 protocol version field.
 */
public class ProtocolVersionField extends ValidatedField<String> {

    public ProtocolVersionField() {
        super(StringDecoder.decode(-7178744054231779722L), ProtocolVersion.V2_2_0.name());
    }

    @Override
    public boolean isValid(@Nullable final String value) {
        try {
            ProtocolVersion.parse(value);
        } catch (ThreeDsException e) {
            return false;
        }
        return true;
    }
}
