/*
 * Reads one secure-settings string and splits it on a decoded separator into a JSON array of
 * strings. A null or empty value gives an empty array, never null.
 */
package device.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

import org.json.JSONArray;

public class StringArraySettingProbe implements InfoProvider {

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774131887753610L);
  }

  @Override
  public Object read(Context ctx) {
    JSONArray settingValues = new JSONArray();
    ContentResolver resolver = ctx.getContentResolver();
    String settingName = StringDecoder.decode(-7178774153362590090L);
    String rawValue = Settings.Secure.getString(resolver, settingName);
    if (!TextUtils.isEmpty(rawValue)) {
      // String.split treats the separator as a regular expression and drops trailing empty pieces,
      // so a value ending in the separator adds no empty last element.
      String[] rawArray = rawValue.split(StringDecoder.decode(-7178774239261936010L));
      for (String val : rawArray) {
        settingValues.put(val);
      }
    }
    return settingValues;
  }
}
