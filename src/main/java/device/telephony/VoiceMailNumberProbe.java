/*
 * Reports the voice mail number from the telephony service. The platform returns null when it is
 * unknown, and that null is passed through.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class VoiceMailNumberProbe extends TelephonyManagerProbe {

  public VoiceMailNumberProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178775209924544906L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getVoiceMailNumber();
  }
}
