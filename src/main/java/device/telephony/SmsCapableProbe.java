/*
 * Reports whether the device supports SMS, as a capability flag of the telephony service. This
 * does not depend on whether a SIM card is currently present.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class SmsCapableProbe extends TelephonyManagerProbe {

  public SmsCapableProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774600039188874L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Boolean collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.isSmsCapable();
  }
}
