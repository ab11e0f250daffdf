/*
 * Reports whether data roaming is on. From API 29 it returns 1 or 0 from the telephony service; on
 * older releases it returns the raw global setting value. getPermissions and collect split on the
 * same API level, so the declared permissions match the path collect takes.
 */
package device.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import atd.probe.BaseProbe;
import atd.probe.FeatureException;
import atd.strings.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoamingProbe extends BaseProbe {

  @Override
  public String getName() {
    return StringDecoder.decode(-7178772907822074250L);
  }

  @Override
  public List<String> getPermissions() {
    // Below API 29 only the global settings table is read, which needs no runtime permission, so
    // an empty list is returned.
    if (Build.VERSION.SDK_INT >= 29) {
      String[] permisions = {
          StringDecoder.decode(-7178772929296910730L),
          StringDecoder.decode(-7178773101095602570L)
      };
      return Collections.unmodifiableList(Arrays.asList(permisions));
    } else {
      return Collections.emptyList();
    }
  }

  @SuppressLint("MissingPermission")
  @Override
  public Object collect(Context ctx) throws FeatureException {
    if (Build.VERSION.SDK_INT >= 29) {
      // The Boolean is mapped to 1 or 0 so that both paths yield an Integer.
      return ((TelephonyManager)ctx.getSystemService(StringDecoder.decode(-7178773255714425226L))).isDataRoamingEnabled() ? 1 : 0;
    } else {
        try {
            return Settings.Global.getInt(
                    ctx.getContentResolver(),
                    StringDecoder.decode(-7178773281484229002L)
            );
        } catch (Settings.SettingNotFoundException e) {
            return null;
        }
    }
  }
}
