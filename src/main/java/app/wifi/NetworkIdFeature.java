/*
 * Reports the integer id of the configured Wi-Fi network the device is connected to.
 */
package app.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class NetworkIdFeature extends WifiFeature {

    @Override
    public String getName() {
        return StringDecoder.decode(-7178775583586699658L);
    }

    @Override
    @SuppressLint("MissingPermission")
    public Integer collect(Context context) throws FeatureException {
        WifiInfo wifiInfo = getWifiInfo(context);
        // The platform returns -1 when no network is connected, and that value is passed through
        // unchanged.
        return wifiInfo.getNetworkId();
    }
}
