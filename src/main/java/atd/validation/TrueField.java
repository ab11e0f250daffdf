/*
 * Boolean field constructed with true, whose isValid returns the value it is given, so only true
 * passes.
 */
package atd.validation;

import atd.strings.StringDecoder;

/**
 * 3DS2 boolean field validator.
 */
public class TrueField extends ValidatedField<Boolean> {

    public TrueField() {
        super(StringDecoder.decode(-7178744002692172170L), true);
    }

    @Override
    public boolean isValid(final Boolean value) {
        return value;
    }
}
