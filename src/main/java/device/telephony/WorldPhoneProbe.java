/*
 * Reports whether the device is a world phone, as a Boolean from the telephony service, on API 23
 * (M) and later only.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class WorldPhoneProbe extends TelephonyManagerProbe {

  public WorldPhoneProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774664463698314L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Boolean collect(Context ctx) throws FeatureException {
    // The release check precedes the service lookup, so API 22 and below fail as unsupported
    // without fetching TelephonyManager.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }

    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.isWorldPhone();
  }
}
