/*
 * Reports whether the device supports TTY mode, as a Boolean from the telephony service, on API 23
 * (M) and later only.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class TtyModeSupportProbe extends TelephonyManagerProbe {

  public TtyModeSupportProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774621514025354L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Boolean collect(Context ctx) throws FeatureException {
    // The version is checked before getTelephonyManager, so older releases get an unsupported
    // FeatureException even when the service exists.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }

    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.isTtyModeSupported();
  }
}
