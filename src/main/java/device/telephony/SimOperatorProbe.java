/*
 * Reports the SIM's numeric MCC+MNC code, in the same digit format as NetworkOperatorProbe; the
 * two differ while the device is roaming.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class SimOperatorProbe extends TelephonyManagerProbe {

  public SimOperatorProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774900686899594L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getSimOperator();
  }
}
