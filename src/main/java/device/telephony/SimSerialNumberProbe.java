/*
 * Reports the SIM serial number from TelephonyManager.getSimSerialNumber, through the
 * getTelephonyManager helper reached via IdentifierTelephonyBase.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

// $TelephonyManager.getSimSerialNumber()
public final class SimSerialNumberProbe extends IdentifierTelephonyBase {

  public SimSerialNumberProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774943636572554L);
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  @Override
  public String collect(Context ctx) throws FeatureException {
    // collect makes no permission check, so a SecurityException from the platform call propagates
    // to the caller.
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getSimSerialNumber();
  }
}
