/*
 * A string field whose isValid accepts only one decoded string. String.equals is case-sensitive
 * and returns false for null, so only that exact string passes.
 */
package atd.validation;

import androidx.annotation.Nullable;

import atd.strings.StringDecoder;

/**
 * 3DS2 string field with a fixed value.
 */
public class FixedValueField extends StringField {

    private static final String EXPECTED_VALUE = StringDecoder.decode(-7178743740699167114L);

    public FixedValueField() {
        super(StringDecoder.decode(-7178743714929363338L));
    }

    @Override
    public boolean isValid(@Nullable final String value) {
        return StringDecoder.decode(-7178743727814265226L).equals(value);
    }
}
