/*
 * Reads one integer from the system settings table under a decoded key, only on API 23 (M) and
 * later. Older releases get an unsupported FeatureException, and a missing or non-integer value
 * gives null.
 */
package device.systemsettings;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public class SystemIntSettingOtherProbe implements InfoProvider {


  @Override
  public Integer read(Context ctx) throws FeatureException {
    // The version check comes first, so on older releases the content resolver is never queried.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }
      ContentResolver contentResolver = ctx.getContentResolver();
      try {
          return Settings.System.getInt(
                  contentResolver,
                  StringDecoder.decode(-7178774359521020298L));
      } catch (Settings.SettingNotFoundException e) {
          return null;
      }
  }

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774338046183818L);
  }
}
