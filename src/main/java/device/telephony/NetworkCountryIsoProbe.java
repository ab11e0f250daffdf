/*
 * Reports the lowercase ISO 3166-1 two-letter country code of the registered network, such as
 * "fr". The value may be unavailable while no network is registered.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class NetworkCountryIsoProbe extends TelephonyManagerProbe {

  public NetworkCountryIsoProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774750363044234L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public String collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getNetworkCountryIso();
  }
}
