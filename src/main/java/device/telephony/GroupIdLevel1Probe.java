/*
 * Reports the SIM's group identifier level 1 from the telephony service, but only when the phone
 * type is GSM.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class GroupIdLevel1Probe extends TelephonyManagerProbe {

  public GroupIdLevel1Probe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774492665006474L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    // Only read on GSM phones
    if (teleMan.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
      return teleMan.getGroupIdLevel1();
    } else {
      // CDMA, SIP and no-radio phone types get an unsupported FeatureException rather than null.
      // That keeps "not applicable" apart from an absent identifier, which getGroupIdLevel1
      // reports as null.
      throw new FeatureException(
          FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }
  }
}
