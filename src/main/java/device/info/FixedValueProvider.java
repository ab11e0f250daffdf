/*
 * Reports a constant value decoded from StringDecoder under a decoded name, so the result never
 * depends on the context or the device.
 */
package device.info;

import android.content.Context;

import androidx.annotation.NonNull;

import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public final class FixedValueProvider implements InfoProvider {

    @NonNull
    @Override
    public String getName() {
        return StringDecoder.decode(-7178772151907830154L);
    }

    @NonNull
    @Override
    public String read(@NonNull final Context context) {
        return StringDecoder.decode(-7178772173382666634L);
    }
}
