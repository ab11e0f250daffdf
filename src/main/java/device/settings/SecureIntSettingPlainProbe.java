/*
 * Reads one integer from the secure settings table under a decoded key, reporting it under a
 * decoded name.
 */
package device.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public class SecureIntSettingPlainProbe implements InfoProvider {


  @Override
  public Integer read(Context ctx) throws FeatureException {
      ContentResolver contentResolver = ctx.getContentResolver();
      try {
          return Settings.Secure.getInt(
                  contentResolver,
                  StringDecoder.decode(-7178773805470239114L)
          );
      } catch (Settings.SettingNotFoundException e) {
          return null;
      }
  }

  @Override
  public String getName() {
    return StringDecoder.decode(-7178773783995402634L);
  }
}
