/*
 * Holds a fixed table from directory server id to one or more encoded certificate strings and
 * answers lookups against it. The table is built once when the class loads and wrapped read-only.
 * getEndpoints scans it, matches ids case-insensitively after normalizing each key, and returns
 * normalized copies of the matching values for CertificateLoader to parse.
 */
package app.directory;

import atd.error.SdkError;
import atd.strings.StringDecoder;
import atd.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DirectoryServerEndpoints {

    private static final Map<String, List<String>> SERVER_ENDPOINTS =
            Collections.unmodifiableMap(buildEndpointMap());

    private static Map<String, List<String>> buildEndpointMap() {
        Map<String, List<String>> result = new HashMap<>();
        
        // Each put maps one id to its certificate strings; the entry built with Arrays.asList
        // carries two, so lookups may return more than one.
        result.put(StringDecoder.decode(-7179127706480462218L), Collections.singletonList(StringDecoder.decode(-7179127878279154058L)));

        result.put(StringDecoder.decode(-7179159351799499146L), Collections.singletonList(StringDecoder.decode(-7179159523598190986L)));

        result.put(StringDecoder.decode(-7179190206844553610L), Collections.singletonList(StringDecoder.decode(-7179190378643245450L)));

        result.put(StringDecoder.decode(-7179221061889608074L),
                Arrays.asList(StringDecoder.decode(-7179221233688299914L),
                        StringDecoder.decode(-7179240303343094154L)));

        result.put(StringDecoder.decode(-7179269942912403850L), Collections.singletonList(StringDecoder.decode(-7179270114711095690L)));

        result.put(StringDecoder.decode(-7179300364165761418L), Collections.singletonList(StringDecoder.decode(-7179300535964453258L)));

        result.put(StringDecoder.decode(-7179319674338724234L), Collections.singletonList(StringDecoder.decode(-7179319846137416074L)));

        result.put(StringDecoder.decode(-7179337391078820234L), Collections.singletonList(StringDecoder.decode(-7179337562877512074L)));

        result.put(StringDecoder.decode(-7179366837374601610L), Collections.singletonList(StringDecoder.decode(-7179367009173293450L)));

        result.put(StringDecoder.decode(-7179391026630412682L), Collections.singletonList(StringDecoder.decode(-7179391198429104522L)));

        return result;
    }

    /**
     * A linear scan is used because keys are compared only after normalizing and ignoring case,
     * which a plain map get could not do. A null id matches no key, since equalsIgnoreCase returns
     * false for null, and ends in the unknown-directory-server error.
     */
    public static List<String> getEndpoints(final String directoryServerId) {
        List<String> decodedEndpoints = new ArrayList<>();

        for (Map.Entry<String, List<String>> entry : SERVER_ENDPOINTS.entrySet()) {
            String directoryServerIdKey = decodeValue(entry.getKey());

            if (directoryServerIdKey.equalsIgnoreCase(directoryServerId)) {
                List<String> endpointValues = entry.getValue();

                for (String endpoint : endpointValues) {
                    decodedEndpoints.add(decodeValue(endpoint));
                }

                // A fresh list is returned per call, so the caller cannot alter the table.
                return decodedEndpoints;
            }
        }

        throw SdkError.UNKNOWN_DIRECTORY_SERVER.toException();
    }

    private static String decodeValue(final String input) {
        return StringUtils.normalize(input);
    }
}
