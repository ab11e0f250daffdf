/*
 * Reports whether the device can make voice calls, as a Boolean from the telephony service, on API
 * 22 (LOLLIPOP_MR1) and later only.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class VoiceCapableProbe extends TelephonyManagerProbe {

  public VoiceCapableProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774642988861834L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Boolean collect(Context ctx) throws FeatureException {
    // This guard uses API 22, one level lower than the API 23 guards in the other telephony
    // probes, and it runs before the service lookup.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
      throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }

    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.isVoiceCapable();
  }
}
