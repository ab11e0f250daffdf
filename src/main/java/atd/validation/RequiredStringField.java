package atd.validation;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import atd.strings.StringDecoder;

/**
 * 3DS2 string field validator for fields whose value must not be empty.
 */
public class RequiredStringField extends ValidatedField<String> {

    public RequiredStringField(@NonNull final String value) {
        super(StringDecoder.decode(-7178743903907924362L), value);
    }

    @Override
    public boolean isValid(@Nullable final String value) {
        // Same rule as NonEmptyStringField: null or "" fails and "  " passes. This class, however,
        // is concrete.
        return !TextUtils.isEmpty(value);
    }
}
