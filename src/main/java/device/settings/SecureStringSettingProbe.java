/*
 * Reads a secure-settings string whose key is itself taken by reflection from a public static
 * field of Settings.Secure, and does so only on API 23 or lower. On newer releases, or when that
 * field is absent or inaccessible, read throws FeatureException marked unsupported.
 */
package device.settings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public final class SecureStringSettingProbe implements InfoProvider {

  private static final String SETTING_NAME = StringDecoder.decode(-7178774024513571210L);

  public SecureStringSettingProbe() {}

  @Override
  public String getName() {
    return StringDecoder.decode(-7178773895664552330L);
  }

  @Override
  public Object read(Context ctx) throws FeatureException {

    if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
      try {
       // get(null) reads the static field, and the field's value, not its name, becomes the
       // settings key passed to getString.
       String settingName =
                (String)
                    Settings.Secure.class
                        .getField(StringDecoder.decode(-7178773917139388810L))
                        .get(null);
        // An unset setting comes back as null and is returned unchanged.
        return Settings.Secure.getString(ctx.getContentResolver(), settingName);
      } catch (NoSuchFieldException | IllegalAccessException e) {
        // Ignore, and throw the FeatureException below
      }
    }

    throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
  }
}
