/*
 * Reports whether the device supports hearing aid compatibility, using the telephony service, on
 * API 23 (M) and later.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class HearingAidSupportProbe extends TelephonyManagerProbe {

  public HearingAidSupportProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774557089515914L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Boolean collect(Context ctx) throws FeatureException {
    // This check runs before the service lookup, so older releases fail as unsupported whether or
    // not telephony is present.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }

    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.isHearingAidCompatibilitySupported();
  }
}
