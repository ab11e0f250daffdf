package device.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.FeatureException;
import atd.strings.StringDecoder;

// $TelephonyManager.getLine1Number()
public final class Line1NumberProbe extends TelephonyManagerProbe {

  public Line1NumberProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774685938534794L);
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  @Override
  public String collect(Context ctx) throws FeatureException {
    // Permission rules are left to the platform, so a SecurityException from getLine1Number
    // propagates out of collect.
    TelephonyManager teleMan = getTelephonyManager(ctx);
    return teleMan.getLine1Number();
  }
}
