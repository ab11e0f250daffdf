/*
 * Reports the alphabetic name of the network operator the device is registered on. The platform
 * documents this value as unreliable on CDMA networks.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class NetworkOperatorNameProbe extends TelephonyManagerProbe {

  public NetworkOperatorNameProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774793312717194L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getNetworkOperatorName();
  }
}
