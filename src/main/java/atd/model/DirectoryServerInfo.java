package atd.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A directory server's id and public key, as the 3DS2 SDK reads them from JSON (its atd.g0.b). */
public final class DirectoryServerInfo {
    public final atd.g0.b info;

    private DirectoryServerInfo(atd.g0.b info) {
        this.info = info;
    }

    public static DirectoryServerInfo fromJson(JSONObject jsonObject) throws JSONException {
        return new DirectoryServerInfo(atd.g0.b.a(jsonObject));
    }
}
