package atd.encoding;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

/**
 * URL-safe Base64 without padding or line breaks, as used by JOSE, with text in the given charset.
 */
public final class Base64Codec {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    @NonNull
    private final Charset charset;

    private Base64Codec(@NonNull final Charset charset) {
        this.charset = charset;
    }

    @NonNull
    public static Base64Codec getInstance(@NonNull final Charset charset) {
        return new Base64Codec(charset);
    }

    @NonNull
    public byte[] encode(@NonNull final byte[] data) {
        return Base64.encodeToString(data, FLAGS).getBytes(charset);
    }
}
