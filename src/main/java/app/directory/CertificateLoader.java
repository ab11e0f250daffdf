/*
 * Gathers the X.509 certificates for a directory server from two sources: a signed list in the
 * config parameters and a built-in table keyed by directory server id. loadCertificates reads the
 * config list first, then resolves an id through DirectoryServerEndpoints and parses each entry. A
 * failed table lookup is tolerated only when the config list yielded certificates.
 */
package app.directory;

import atd.certificate.CertificateParser;
import atd.error.ErrorField;
import atd.error.SdkError;
import atd.jose.ParseOption;
import atd.jws.JwsObject;
import atd.strings.StringDecoder;
import atd.util.Preconditions;
import atd.util.StringUtils;

import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class CertificateLoader {

    private static final String certificateTag = StringDecoder.decode(-7179127650645887370L);

    /**
     * Config certificates come first in the result, table ones after. For example, an unknown id
     * with no config payload throws, while the same id with a valid payload of two certificates
     * returns just those two.
     */
    public static List<X509Certificate> loadCertificates(String directoryServerId, ConfigParameters configParameters) {

        List<X509Certificate> configCerts = loadConfigCertificates(configParameters);
        List<X509Certificate> preloadedCerts;

        try {
            // A null or empty id falls back to the id stored in the config parameters.
            preloadedCerts = (directoryServerId == null || directoryServerId.isEmpty()) ?
                    loadParameterCertificates(configParameters) :
                    loadDirectoryServerCertificates(directoryServerId);
        } catch (Exception e) {
            // The lookup may only fail when certificates from the config are available instead
            if (configCerts != null) {
                preloadedCerts = null;
            } else {
                throw e;
            }
        }

        // A new list is built on each call, so callers may change it freely.
        List<X509Certificate> allCerts = new ArrayList<>();
        if (configCerts != null) {
            allCerts.addAll(configCerts);
        }

        if (preloadedCerts != null) {
            allCerts.addAll(preloadedCerts);
        }
        return allCerts;
    }

    /**
     * Returns null, never an empty list, for every missing or failing case, which loadCertificates
     * uses to decide whether a lookup error is fatal.
     */
    private static List<X509Certificate> loadConfigCertificates(ConfigParameters configParameters) {
        if (configParameters == null) {
            return null;
        }

        String jws = AdyenConfigParameters.getParamValue(configParameters,
                AdyenConfigParameters.DIRECTORY_SERVER_ROOT_CERTIFICATES);

        if (jws == null) {
            return null;
        }

        List<X509Certificate> list = new ArrayList<>();

        // The certificates come as a signed payload; anything that fails to verify or parse is ignored
        try {
            JwsObject root = JwsObject.parse(jws, ParseOption.DEFAULT);
            X509Certificate certificate = CertificateParser.parse(StringUtils.normalize(StringDecoder.decode(-7179110840143890826L)));
            root.verify(certificate);
            JSONArray jsonArray = root.getPayload().toJson().getJSONArray(StringDecoder.decode(-7179127594811312522L));

            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(CertificateParser.parse(jsonArray.getString(i)));
            }
        } catch (Exception e) {
            // Any failure while parsing, verifying or reading, even one bad array entry, discards
            // the whole list.
            return null;
        }

        if (list.isEmpty()) {
            return null;
        }

        return list;
    }

    /**
     * A null ConfigParameters is rejected before the id is read.
     */
    private static List<X509Certificate> loadParameterCertificates(ConfigParameters configParameters) {
        Preconditions.require(configParameters, ErrorField.CONFIG_PARAMETERS);
        return resolveServerCertificates(AdyenConfigParameters.getParamValue(configParameters,
                AdyenConfigParameters.DIRECTORY_SERVER_ID));
    }

    private static List<X509Certificate> loadDirectoryServerCertificates(String directoryServerId) {
        Preconditions.require(directoryServerId, ErrorField.DIRECTORY_SERVER_ID);
        return resolveServerCertificates(directoryServerId);
    }

    /**
     * Unknown ids already throw inside getEndpoints; a string that fails to parse as a certificate
     * is reported as the same unknown-directory-server error, wrapping the cause.
     */
    private static List<X509Certificate> resolveServerCertificates(String directoryServerId) {
        List<X509Certificate> certificates = new ArrayList<>();
        List<String> Endpoints = DirectoryServerEndpoints.getEndpoints(directoryServerId);

        for (String encodedEndpoint : Endpoints) {
            try {
                certificates.add(CertificateParser.parse(encodedEndpoint));
            } catch (CertificateException e) {
                throw SdkError.UNKNOWN_DIRECTORY_SERVER.toException(e);
            }
        }

        return certificates;
    }
}
