/*
 * Reports whether the device supports Tunneled Direct Link Setup between Wi-Fi peers.
 */
package app.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class TdlsFeature extends WifiFeature {

    @Override
    public String getName() {
        return StringDecoder.decode(-7178775562111863178L);
    }

    @Override
    @SuppressLint("MissingPermission")
    public Boolean collect(Context context) throws FeatureException {
        WifiManager wifiManager = getWifiManager(context);
        // The boolean is boxed to match collect's Boolean return; a missing WifiManager throws
        // FeatureException instead.
        boolean result = wifiManager.isTdlsSupported();
        return result;
    }
}
