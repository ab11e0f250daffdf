/*
 * Reads one integer from the secure settings table under a decoded key, returning null when it is
 * missing or not an integer.
 */
package device.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public class SecureIntSettingSimpleProbe implements InfoProvider {

  @Override
  public Integer read(Context ctx) throws FeatureException {
      ContentResolver contentResolver = ctx.getContentResolver();
      try {
          // getInt returns a primitive int, which is boxed into secureInt; the local variable adds
          // no conversion or check before the return.
          Integer secureInt =  Settings.Secure.getInt(
                  contentResolver,
                  StringDecoder.decode(-7178773723865860490L)
          );
          return secureInt;
      } catch (Settings.SettingNotFoundException e) {
          return null;
      }
  }

  @Override
  public String getName() {
    return StringDecoder.decode(-7178773702391024010L);
  }
}
