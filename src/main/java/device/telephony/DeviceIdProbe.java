/*
 * Reports the device identifier from TelephonyManager.getDeviceId, through the getTelephonyManager
 * helper reached via IdentifierTelephonyBase.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

// $TelephonyManager.getDeviceId()
public final class DeviceIdProbe extends IdentifierTelephonyBase {

  public DeviceIdProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774471190169994L);
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  @Override
  public String collect(Context ctx) throws FeatureException {
    // No permission check happens in collect, so a SecurityException thrown by the platform
    // reaches the caller unchanged.
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getDeviceId();
  }
}
