/*
 * Reports whether an ICC card is present, as the Boolean from TelephonyManager.hasIccCard.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class HasIccCardProbe extends TelephonyManagerProbe {

  public HasIccCardProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774514139842954L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Boolean collect(Context ctx) throws FeatureException {
    // getTelephonyManager throws an unsupported FeatureException when the service is unavailable,
    // so hasIccCard is never called on null.
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.hasIccCard();
  }
}
