/*
 * Base for string fields that wrap a given value. TextUtils.isEmpty treats null and "" alike, so
 * both fail isValid, while a single space passes.
 */
package atd.validation;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import atd.strings.StringDecoder;

/**
 * 3DS2 non-empty string field validator.
 */
public abstract class NonEmptyStringField extends ValidatedField<String> {

    public NonEmptyStringField(@NonNull final String value) {
        super(StringDecoder.decode(-7178743822303545738L), value);
    }

    @Override
    public boolean isValid(@Nullable final String value) {
        return !TextUtils.isEmpty(value);
    }
}
