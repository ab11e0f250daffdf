/*
 * Reports the BSSID of the access point the device is currently connected to.
 */
package app.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class BssidFeature extends WifiFeature {

    @Override
    public String getName() {
        return StringDecoder.decode(-7178775411788007818L);
    }

    @Override
    @SuppressLint("MissingPermission")
    public String collect(Context context) throws FeatureException {
        WifiInfo wifiInfo = getWifiInfo(context);
        // This may be null when not connected; missing connection info throws FeatureException
        // instead.
        return wifiInfo.getBSSID();
    }
}
