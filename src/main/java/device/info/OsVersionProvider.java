/*
 * Reports the Android release string from Build.VERSION.RELEASE under a decoded name, without
 * reading the context passed in.
 */
package device.info;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public final class OsVersionProvider implements InfoProvider {

    @NonNull
    @Override
    public String getName() {
        return StringDecoder.decode(-7178772130432993674L);
    }

    @NonNull
    @Override
    public String read(@NonNull final Context context) {
        return Build.VERSION.RELEASE;
    }
}
