package device.info;

import android.content.Context;

import androidx.annotation.NonNull;

import atd.core.InfoProvider;

public final class SdkVersionProvider implements InfoProvider {

    @NonNull
    @Override
    public String getKey() {
        // A plain literal key, not decoded like the other providers' keys.
        return "C015";
    }

    @NonNull
    @Override
    public Object read(@NonNull final Context context) {
        return "2.2.10";
    }
}
