/*
 * Reports the integer secure setting "speak_password" under the fixed name "A067", and does so
 * only on releases before API 26.
 */
package device.settings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;

public class SpeakPasswordProbe  implements InfoProvider {

  @Override
  public String getName() {
    return "A067";
  }

  @Override
  public Integer read(Context ctx) throws FeatureException
  {
int x;
    // From API 26 (O) on, read refuses with an unsupported FeatureException and never queries the
    // setting.
    if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O)
    {
        throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }
    else{
        try {
           x =  Settings.Secure.getInt(
                   ctx.getContentResolver(),
                   "speak_password");
        } catch (Settings.SettingNotFoundException e) {
          // A missing or non-integer setting gives null; this early return also keeps x definitely
          // assigned on the path that returns it.
          return null;
        }
        return x;
    }
  }

}
