/*
 * Chooses one IP address of the device and reports it as text. collect lists every network
 * interface and moves those whose name contains a marker string to the front. It gathers their
 * addresses in that order, removes loopback addresses, then removes those on a fixed ignore list,
 * and returns the first remaining address after normalizing it. If the ignore list removes
 * everything, the loopback-filtered list is used instead. If that list is also empty, a
 * FeatureException is raised.
 */
package device.info;

import android.content.Context;

import androidx.annotation.NonNull;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import atd.probe.BaseProbe;
import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class IpAddressProvider extends BaseProbe {

    /**
     * These entries are matched by exact string equality against the getHostAddress text, before
     * any normalization is applied.
     */
    private final static List<String> ignoredAddresses = Arrays.asList(
            StringDecoder.decode(-7178770425330977162L),
            StringDecoder.decode(-7178770468280650122L),
            StringDecoder.decode(-7178770511230323082L),
            StringDecoder.decode(-7178770554179996042L),
            StringDecoder.decode(-7178770597129669002L),
            StringDecoder.decode(-7178770640079341962L),
            StringDecoder.decode(-7178770683029014922L),
            StringDecoder.decode(-7178770725978687882L)
    );

    @NonNull
    @Override
    public String getName() {
        return StringDecoder.decode(-7178770111798364554L);
    }

    @NonNull
    @Override
    public List<String> getPermissions() {
        return Arrays.asList(
                StringDecoder.decode(-7178770133273201034L),
                StringDecoder.decode(-7178770253532285322L)
        );
    }

    @NonNull
    @Override
    public String collect(@NonNull final Context context) throws FeatureException {
        final List<NetworkInterface> networkInterfaces;

        try {
            // Collections.list copies the enumeration into a mutable list, which the sort below
            // needs.
            networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (SocketException e) {
            throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, e);
        }

        // Interfaces whose name contains the marker are moved towards the front
        Collections.sort(networkInterfaces, new Comparator<NetworkInterface>() {
            @Override
            public int compare(NetworkInterface networkInterface, NetworkInterface networkInterface1) {
                final int value;
                final boolean marked = networkInterface.getName().contains(StringDecoder.decode(-7178770086028560778L));

                if (marked != networkInterface1.getName().contains(StringDecoder.decode(-7178770086028560778L))) {
                    value = marked ? -1 : 1;
                } else {
                    value = 0;
                }

                return value;
            }
        });

        final List<InetAddress> networkAddresses = new ArrayList<>();

        for (final NetworkInterface networkInterface : networkInterfaces) {
            networkAddresses.addAll(Collections.list(networkInterface.getInetAddresses()));
        }

        // Loopback addresses are removed first, so the ignore filter only sees non-loopback
        // addresses and the fallback list never contains a loopback entry.
        final List<InetAddress> filteredByLoopback = filterLoopback(networkAddresses);
        final List<InetAddress> filteredByIgnored = filterIgnored(filteredByLoopback);
        final List<InetAddress> rawAddressList;

        // The loopback-filtered list is used only when every remaining address is on the ignore
        // list, since an ignored address is preferred to having none.
        if (!filteredByIgnored.isEmpty()) {
            rawAddressList = filteredByIgnored;
        } else {
            rawAddressList = filteredByLoopback;
        }

        if (!rawAddressList.isEmpty()) {
            // Index 0 is the first address of the highest-priority interface after sorting.
            final String rawAddress = rawAddressList.get(0).getHostAddress();

            if (rawAddress != null) {
                return normalizeAddress(rawAddress);
            }
        }

        // Reached when the device has no non-loopback address with host text.
        throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }

    @NonNull
    private String normalizeAddress(@NonNull final String rawAddress) {
        // A colon marks IPv6 text, and dotted IPv4 text is returned unchanged.
        final boolean ipV4 = rawAddress.indexOf(':') < 0;
        if (ipV4) {
            return rawAddress;
        } else {
            // Strip the IPv6 scope suffix
            int delimiterPosition = rawAddress.indexOf('%');
            // For example, fe80::1a2b%wlan0 becomes FE80::1A2B, and an address with no % is kept
            // whole before it is upper-cased.
            final String address = delimiterPosition < 0
                    ? rawAddress
                    : rawAddress.substring(0, delimiterPosition);
            return address.toUpperCase(Locale.US);
        }
    }

    /**
     * Keeps the addresses whose host text is not in ignoredAddresses, in input order, and returns
     * a new list without changing the argument.
     */
    @NonNull
    private List<InetAddress> filterIgnored(@NonNull final List<InetAddress> addressList) {
        final List<InetAddress> filteredAddressList = new ArrayList<>();

        for (final InetAddress address : addressList) {
            final String hostAddress = address.getHostAddress();

            if (!ignoredAddresses.contains(hostAddress)) {
                filteredAddressList.add(address);
            }
        }

        return filteredAddressList;
    }

    /**
     * Keeps addresses that are not loopback and have non-null host text, in input order, so each
     * kept entry has host text that later steps can use.
     */
    @NonNull
    private List<InetAddress> filterLoopback(@NonNull final List<InetAddress> addressList) {
        final List<InetAddress> filteredAddressList = new ArrayList<>();

        for (final InetAddress address : addressList) {
            if (!address.isLoopbackAddress() && address.getHostAddress() != null) {
                filteredAddressList.add(address);
            }
        }

        return filteredAddressList;
    }
}
