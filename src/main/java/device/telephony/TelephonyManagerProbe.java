/*
 * Base class for the telephony probes. getTelephonyManager fetches the service by a decoded name
 * and turns a null result into an unsupported FeatureException, and getPermissions declares one
 * decoded permission. Every subclass calls getTelephonyManager before its TelephonyManager query,
 * and none of them overrides the permission list.
 */
package device.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import atd.probe.BaseProbe;
import atd.probe.FeatureException;
import atd.strings.StringDecoder;

import java.util.Collections;
import java.util.List;

abstract class TelephonyManagerProbe extends BaseProbe {

  public TelephonyManager getTelephonyManager(Context ctx) throws FeatureException {
    TelephonyManager teleMan =
        (TelephonyManager) ctx.getSystemService(StringDecoder.decode(-7178775162679904650L));
    // A null service means the device or build offers no telephony, which is reported as
    // unsupported rather than left to fail with a null dereference in the subclasses.
    if (teleMan != null) {
      return teleMan;
    } else {
      throw new FeatureException(
          FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }
  }

  @Override
  public List<String> getPermissions() {
    // singletonList gives an immutable one-element list, so callers cannot add to the declared
    // permissions.
    return Collections.singletonList(StringDecoder.decode(-7178775008061081994L));
  }

  public TelephonyManagerProbe() {}
}
