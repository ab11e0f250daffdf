/*
 * Maps directory server ids to JSON descriptions of each server, kept as a fixed table built once
 * at class load and wrapped read-only. DirectoryServerInfoLoader calls lookupServerName and parses
 * the returned string as a JSONObject.
 */
package app.directory;

import atd.error.SdkError;
import atd.strings.StringDecoder;
import atd.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DirectoryServerNames {

    private static final Map<String, String> SERVER_NAMES =
            Collections.unmodifiableMap(buildNameMap());

    private static Map<String, String> buildNameMap() {
        Map<String, String> result = new HashMap<>();

        result.put(StringDecoder.decode(-7179421791481153930L), StringDecoder.decode(-7179421963279845770L));

        result.put(StringDecoder.decode(-7179428341306280330L), StringDecoder.decode(-7179428513104972170L));

        result.put(StringDecoder.decode(-7179431077200447882L), StringDecoder.decode(-7179431248999139722L));

        result.put(StringDecoder.decode(-7179437627025574282L), StringDecoder.decode(-7179437798824266122L));

        result.put(StringDecoder.decode(-7179444705131678090L), StringDecoder.decode(-7179444876930369930L));

        result.put(StringDecoder.decode(-7179450786805369226L), StringDecoder.decode(-7179450958604061066L));

        result.put(StringDecoder.decode(-7179456868479060362L), StringDecoder.decode(-7179457040277752202L));

        result.put(StringDecoder.decode(-7179463418304186762L), StringDecoder.decode(-7179463590102878602L));

        result.put(StringDecoder.decode(-7179469590172191114L), StringDecoder.decode(-7179469761970882954L));

        return result;
    }

    /**
     * Keys are normalized and compared ignoring case, so the table is scanned rather than queried
     * by hash; the first match in the map's unordered iteration wins. A null or unknown id matches
     * nothing and raises the unknown-directory-server error.
     */
    public static String lookupServerName(final String directoryServerId) {
        for (Map.Entry<String, String> entry : SERVER_NAMES.entrySet()) {
            String directoryServerIdKey = decodeValue(entry.getKey());

            if (directoryServerIdKey.equalsIgnoreCase(directoryServerId)) {
                // The value is normalized the same way as the key before it is returned.
                return decodeValue(entry.getValue());
            }
        }

        throw SdkError.UNKNOWN_DIRECTORY_SERVER.toException();
    }

    private static String decodeValue(final String input) {
        return StringUtils.normalize(input);
    }
}
