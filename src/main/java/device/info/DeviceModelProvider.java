/*
 * Reports the device maker and model as one string: Build.MANUFACTURER and Build.MODEL joined by a
 * separator decoded from StringDecoder.
 */
package device.info;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public final class DeviceModelProvider implements InfoProvider {

    @Override
    @NonNull
    public String getName() {
        return StringDecoder.decode(-7178769583517387146L);
    }

    @Override
    @NonNull
    public String read(@NonNull final Context context) {
        return Build.MANUFACTURER + StringDecoder.decode(-7178769604992223626L) + Build.MODEL;
    }
}
