/*
 * Reads one integer from the system settings table under a decoded key, on API 23 (M) and later
 * only. Earlier releases get an unsupported FeatureException, and an absent or non-integer value
 * yields null.
 */
package device.systemsettings;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public class SystemIntSettingProbe implements InfoProvider {


  @Override
  public Integer read(Context ctx) throws FeatureException {
    // Checked before the resolver lookup, so an old release fails fast without touching settings.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }
      ContentResolver contentResolver = ctx.getContentResolver();
      try {
          return Settings.System.getInt(
                  contentResolver,
                  StringDecoder.decode(-7178774273621674378L));
      } catch (Settings.SettingNotFoundException e) {
          return null;
      }
  }

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774252146837898L);
  }
}
