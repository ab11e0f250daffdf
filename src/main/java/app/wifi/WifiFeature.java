/*
 * Shared base for the Wi-Fi probes: it declares the one permission they need and gives subclasses
 * lookups of the WifiManager and the current connection info. Each lookup throws FeatureException
 * when the platform returns null.
 */
package app.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import atd.probe.BaseProbe;
import atd.probe.FeatureException;
import atd.probe.FeatureException.ErrorReason;
import atd.strings.StringDecoder;

import java.util.Collections;
import java.util.List;

abstract class WifiFeature extends BaseProbe {

    public WifiFeature() {}

    @Override
    public List<String> getPermissions() {
        // Every Wi-Fi probe reports the same single permission unless a subclass overrides this.
        return Collections.singletonList(StringDecoder.decode(-7178775231399381386L));
    }

    @SuppressLint("MissingPermission")
    public WifiInfo getWifiInfo(Context context) throws FeatureException {
        WifiManager wifiManager = getWifiManager(context);
        // A null connection info is turned into an unsupported-platform error, so subclasses never
        // dereference null.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            throw new FeatureException(ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }
        return wifiInfo;
    }

    @SuppressLint("WifiManagerPotentialLeak")
    public WifiManager getWifiManager(Context context) throws FeatureException {
        WifiManager result = (WifiManager) context.getSystemService(StringDecoder.decode(-7178775390313171338L));
        if (result == null) {
            throw new FeatureException(ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }
        return result;
    }
}
