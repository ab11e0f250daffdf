package atd.strings;

import androidx.annotation.NonNull;

/**
 * Stands for the strings the payment SDK keeps hidden. Nothing is decoded: every key yields an
 * opaque value made from the key itself (its hex form), never the hidden text.
 */
public final class StringDecoder {

    private StringDecoder() {}

    @NonNull
    public static String decode(final long key) {
        return Long.toHexString(key);
    }
}
