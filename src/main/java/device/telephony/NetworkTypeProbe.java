/*
 * Reports the current data network type as the raw TelephonyManager NETWORK_TYPE_ integer
 * constant, such as NETWORK_TYPE_LTE, without mapping it to a label.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class NetworkTypeProbe extends TelephonyManagerProbe {

  public NetworkTypeProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774814787553674L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Integer collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getNetworkType();
  }
}
