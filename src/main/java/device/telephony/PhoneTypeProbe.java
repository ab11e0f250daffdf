/*
 * Reports the raw TelephonyManager PHONE_TYPE_ constant (NONE, GSM, CDMA or SIP);
 * GroupIdLevel1Probe compares against the same GSM value.
 */
package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class PhoneTypeProbe extends TelephonyManagerProbe {

  public PhoneTypeProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774857737226634L);
  }

  @SuppressLint("MissingPermission")
  @Override
  public Integer collect(Context ctx) throws FeatureException {
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getPhoneType();
  }
}
