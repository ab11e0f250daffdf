/*
 * Reports the raw TelephonyManager SIM_STATE_ constant, such as SIM_STATE_ABSENT or
 * SIM_STATE_READY. It gives finer detail than HasIccCardProbe's present-or-absent Boolean.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class SimStateProbe extends TelephonyManagerProbe {

  public SimStateProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774965111409034L);
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  @Override
  public Integer collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getSimState();
  }
}
