/*
 * Joins the items into one string and validates it through NonEmptyStringField, so an empty list
 * joins to "" and fails isValid.
 */
package atd.validation;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import atd.strings.StringDecoder;

import java.util.List;

/**
 * 3DS2 String list field validator.
 */
public class StringListField extends NonEmptyStringField {

    private static final String SEPARATOR = StringDecoder.decode(-7178744131541191050L);

    public StringListField(@NonNull final List<String> items) {
        super(TextUtils.join(StringDecoder.decode(-7178744122951256458L), items));
    }
}
