/*
 * Reports the subscriber identifier from TelephonyManager.getSubscriberId, through the
 * getTelephonyManager helper reached via IdentifierTelephonyBase.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

// $TelephonyManager.getSubscriberId()
public final class SubscriberIdProbe extends IdentifierTelephonyBase {

  public SubscriberIdProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774986586245514L);
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  @Override
  public String collect(Context ctx) throws FeatureException {
    // Permission enforcement is left to the platform, and a SecurityException from getSubscriberId
    // is not caught here.
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getSubscriberId();
  }
}
