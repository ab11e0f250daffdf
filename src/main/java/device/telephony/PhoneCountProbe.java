/*
 * Reports how many phone slots the device has, such as 1 on a single-SIM and 2 on a dual-SIM
 * device, using the telephony service on API 23 and later.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class PhoneCountProbe extends TelephonyManagerProbe {

  public PhoneCountProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774836262390154L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Integer collect(Context ctx) throws FeatureException {
    // The version check precedes the service lookup, so older releases are rejected without
    // fetching TelephonyManager.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }

    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getPhoneCount();
  }
}
