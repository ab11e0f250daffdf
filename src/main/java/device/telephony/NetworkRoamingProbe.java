/*
 * Reports whether the device is roaming on its current network, as the telephony service's
 * Boolean. This differs from RoamingProbe, which reports whether data roaming is enabled.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class NetworkRoamingProbe extends TelephonyManagerProbe {

  public NetworkRoamingProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774578564352394L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Boolean collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.isNetworkRoaming();
  }
}
