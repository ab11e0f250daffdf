/*
 * Reports the lowercase ISO 3166-1 two-letter country code of the SIM provider, which can differ
 * from NetworkCountryIsoProbe's value while roaming.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class SimCountryIsoProbe extends TelephonyManagerProbe {

  public SimCountryIsoProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774879212063114L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getSimCountryIso();
  }
}
