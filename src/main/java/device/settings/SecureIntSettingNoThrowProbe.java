/*
 * Reads one integer from the secure settings table under a decoded key. read declares no checked
 * exception: an absent key, or one whose value does not parse as an integer, yields null.
 */
package device.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public class SecureIntSettingNoThrowProbe implements InfoProvider {


  @Override
  public Integer read(Context ctx)  {
      ContentResolver contentResolver = ctx.getContentResolver();
      try {
          return Settings.Secure.getInt(
                  contentResolver,
                  StringDecoder.decode(-7178773599311808906L));
      } catch (Settings.SettingNotFoundException e) {
          return null;
      }
  }

  @Override
  public String getName() {
    return StringDecoder.decode(-7178773577836972426L);
  }
}
