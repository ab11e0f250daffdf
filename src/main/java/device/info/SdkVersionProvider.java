/*
 * Reports a fixed version string under the literal key C015, and neither value depends on the
 * context or the device.
 */
package device.info;

import android.content.Context;

import androidx.annotation.NonNull;

import atd.probe.InfoProvider;

public final class SdkVersionProvider implements InfoProvider {

    @NonNull
    @Override
    public String getName() {
        return "C015";
    }

    @NonNull
    @Override
    public Object read(@NonNull final Context context) {
        return "2.2.10";
    }
}
