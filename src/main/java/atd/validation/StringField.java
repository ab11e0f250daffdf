/*
 * Abstract string field that passes the given value to ValidatedField, with a fixed decoded first
 * argument; FixedValueField extends it.
 */
package atd.validation;

import androidx.annotation.NonNull;

import atd.strings.StringDecoder;

/**
 * 3DS2 string field.
 */
public abstract class StringField extends ValidatedField<String> {

    public StringField(@NonNull final String value) {
        super(StringDecoder.decode(-7178743753584069002L), value);
    }
}
