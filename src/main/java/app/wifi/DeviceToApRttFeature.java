/*
 * Reports whether the Wi-Fi hardware supports round-trip-time ranging from the device to an access
 * point.
 */
package app.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class DeviceToApRttFeature extends WifiFeature {

    @Override
    public String getName() {
        return StringDecoder.decode(-7178775454737680778L);
    }

    @Override
    @SuppressLint("MissingPermission")
    public Boolean collect(Context context) throws FeatureException {
        WifiManager wifiManager = getWifiManager(context);
        // The primitive result is boxed to Boolean to match the collect return type.
        boolean result = wifiManager.isDeviceToApRttSupported();
        return result;
    }
}
