/*
 * Reports the registered network's numeric operator code as MCC followed by MNC. For example, MCC
 * 234 and MNC 15 give "23415".
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class NetworkOperatorProbe extends TelephonyManagerProbe {

  public NetworkOperatorProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774771837880714L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getNetworkOperator();
  }
}
