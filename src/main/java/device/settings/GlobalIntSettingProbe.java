/*
 * Reads one integer from the device's global settings table under a key decoded on each call, and
 * reports it with a decoded name from getName.
 */
package device.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public class GlobalIntSettingProbe  implements InfoProvider {

    @Override
    public  Integer read(Context ctx) {
        ContentResolver contentResolver = ctx.getContentResolver();
        try {
            return Settings.Global.getInt(
                    contentResolver,
                    StringDecoder.decode(-7178773414628215178L));
        } catch (Settings.SettingNotFoundException e) {
            return null;
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode(-7178773393153378698L);
    }
}
