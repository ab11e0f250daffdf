/*
 * Reads one integer from the secure settings table under a decoded key, returning null when the
 * key is absent.
 */
package device.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public class SecureIntSettingProbe implements InfoProvider {


  @Override
  public Integer read(Context ctx) throws FeatureException {
    ContentResolver contentResolver = ctx.getContentResolver();
      try {
          return Settings.Secure.getInt(
                  contentResolver,
                  StringDecoder.decode(-7178772736023382410L)
          );
      } catch (Settings.SettingNotFoundException e) {
          return null;
      }
  }

  @Override
  public String getName() {
    return StringDecoder.decode(-7178772714548545930L);
  }
}
