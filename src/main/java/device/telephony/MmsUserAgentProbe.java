/*
 * Reports the MMS user-agent string from the telephony service. When the service is unavailable,
 * getTelephonyManager throws an unsupported FeatureException instead.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class MmsUserAgentProbe extends TelephonyManagerProbe {

  public MmsUserAgentProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774728888207754L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getMmsUserAgent();
  }
}
