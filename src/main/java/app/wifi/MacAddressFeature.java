/*
 * Reports the MAC address from the current Wi-Fi connection info.
 */
package app.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class MacAddressFeature extends WifiFeature {

    @Override
    public String getName() {
        return StringDecoder.decode(-7178775626536372618L);
    }

    @Override
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String collect(Context context) throws FeatureException {
        WifiInfo wifiInfo = getWifiInfo(context);
        // Newer Android versions return a fixed placeholder address here instead of the hardware
        // one.
        return wifiInfo.getMacAddress();
    }
}
