/*
 * Reports the SSID of the Wi-Fi network the device is currently connected to.
 */
package app.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class SsidFeature extends WifiFeature {

    @Override
    public String getName() {
        return StringDecoder.decode(-7178775605061536138L);
    }

    @Override
    @SuppressLint("MissingPermission")
    public String collect(Context context) throws FeatureException {
        WifiInfo wifiInfo = getWifiInfo(context);
        // The platform may wrap the name in double quotes, and it is returned as is.
        return wifiInfo.getSSID();
    }
}
