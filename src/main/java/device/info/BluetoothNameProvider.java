/*
 * Reports the local Bluetooth adapter's name and declares the permissions it needs, which depend
 * on the API level the app is running on.
 */
package device.info;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import atd.probe.BaseProbe;
import atd.probe.FeatureException;
import atd.strings.StringDecoder;

public final class BluetoothNameProvider extends BaseProbe {

    @Override
    @NonNull
    public String getName() {
        return StringDecoder.decode(-7178769613582158218L);
    }

    @Override
    @NonNull
    public List<String> getPermissions() {
        // From API 31 (S) two permission strings are declared, while older levels get a single
        // one, so the list follows the runtime level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Collections.unmodifiableList(Arrays.asList(
                    StringDecoder.decode(-7178769635056994698L),
                    StringDecoder.decode(-7178769759611046282L)
            ));
        }

        return Collections.singletonList(StringDecoder.decode(-7178769918524836234L));
    }

    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    public Object collect(@NonNull final Context context) throws FeatureException {
        // The service name comes from StringDecoder, and a null manager is handled the same way as
        // a missing adapter.
        final BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(
                StringDecoder.decode(-7178770043078887818L)
        );

        final BluetoothAdapter bluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;

        // When there is no adapter the probe returns null instead of throwing, so a device without
        // Bluetooth gives an absent value rather than a FeatureException.
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.getName();
        }

        return null;
    }
}
