/*
 * Reports the alphabetic identifier tied to the voice mail number. The platform returns null when
 * no tag is available.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class VoiceMailAlphaTagProbe extends TelephonyManagerProbe {

  public VoiceMailAlphaTagProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178775188449708426L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getVoiceMailAlphaTag();
  }
}
