/*
 * Builds a DirectoryServerInfo in one of two ways. With a directory server id, it uses a built-in
 * JSON description chosen by that id. With no id, it uses a Base64-encoded JSON key from the
 * config parameters. Both paths end in parseServerInfo, which fills in the id when the JSON lacks
 * it.
 */
package app.directory;

import atd.error.ErrorField;
import atd.error.SdkError;
import atd.model.DirectoryServerInfo;
import atd.strings.StringDecoder;
import atd.util.Base64Codec;
import atd.util.Preconditions;

import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import org.json.JSONException;
import org.json.JSONObject;

public final class DirectoryServerInfoLoader {

    public static DirectoryServerInfo loadDirectoryServerInfo(final String directoryServerId,
                                                              final ConfigParameters configParameters) {
        // An empty id is treated like null and sends the lookup to the config parameters.
        if (directoryServerId != null && !directoryServerId.isEmpty()) {
            return loadInfoFromServerId(directoryServerId);
        } else {
            return loadInfoFromParameters(configParameters);
        }
    }

    private static DirectoryServerInfo loadInfoFromParameters(final ConfigParameters configParameters) {
        Preconditions.require(configParameters, ErrorField.CONFIG_PARAMETERS);

        String directoryServerId = AdyenConfigParameters.getParamValue(configParameters,
                AdyenConfigParameters.DIRECTORY_SERVER_ID);
        String encodedPublicKey = AdyenConfigParameters.getParamValue(configParameters,
                AdyenConfigParameters.DIRECTORY_SERVER_PUBLIC_KEY);

        // JSON that does not parse is reported as an unknown directory server, while an
        // IllegalArgumentException raised while decoding or building is reported as a config
        // parameter error.
        try {
            JSONObject decodedPublicKey = Base64Codec.getInstance().decodeJson(encodedPublicKey);
            return parseServerInfo(decodedPublicKey, directoryServerId);
        } catch (JSONException e) {
            throw SdkError.UNKNOWN_DIRECTORY_SERVER.toException(e);
        } catch (IllegalArgumentException e) {
            throw ErrorField.CONFIG_PARAMETERS.toException();
        }
    }

    private static DirectoryServerInfo loadInfoFromServerId(final String directoryServerId) {
        Preconditions.require(directoryServerId, ErrorField.DIRECTORY_SERVER_ID);

        String serverInfo = DirectoryServerNames.lookupServerName(directoryServerId);

        try {
            return parseServerInfo(new JSONObject(serverInfo), directoryServerId);
        } catch (JSONException e) {
            throw SdkError.UNKNOWN_DIRECTORY_SERVER.toException(e);
        }
    }

    /**
     * Mutates the given object: when the checked field is absent, the id argument is added under a
     * fixed key. A present field is left as is before DirectoryServerInfo.fromJson reads the
     * object.
     */
    private static DirectoryServerInfo parseServerInfo(JSONObject jsonObject, String directoryServerId) throws JSONException {
        if (!jsonObject.has(StringDecoder.decode(-7179421757121415562L))) {
            jsonObject.put(StringDecoder.decode(-7179421774301284746L), directoryServerId);
        }
        return DirectoryServerInfo.fromJson(jsonObject);
    }
}
