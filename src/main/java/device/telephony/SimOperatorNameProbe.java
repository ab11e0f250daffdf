/*
 * Reports the service provider name stored for the SIM. The platform documents this as available
 * only once the SIM state is ready.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class SimOperatorNameProbe extends TelephonyManagerProbe {

  public SimOperatorNameProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774922161736074L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getSimOperatorName();
  }
}
