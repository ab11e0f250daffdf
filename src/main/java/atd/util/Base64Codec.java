package atd.util;

import org.json.JSONException;
import org.json.JSONObject;

/** The 3DS2 SDK's Base64 codec (atd.r0.a). */
public final class Base64Codec {
    private final atd.r0.a codec;

    private Base64Codec(atd.r0.a codec) {
        this.codec = codec;
    }

    public static Base64Codec getInstance() {
        return new Base64Codec(atd.r0.a.a());
    }

    /** Decodes Base64 text into the JSON object it holds. */
    public JSONObject decodeJson(String encoded) throws JSONException {
        return codec.b(encoded);
    }
}
