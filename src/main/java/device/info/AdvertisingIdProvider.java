/*
 * Reports the device's advertising identifier, read through the Play Services advertising client
 * and keyed by a name from StringDecoder.
 */
package device.info;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public final class AdvertisingIdProvider implements InfoProvider {

    @Override
    @NonNull
    public String getName() {
        return StringDecoder.decode(-7178769562042550666L);
    }

    @Override
    public String read(@NonNull final Context context) throws FeatureException {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Throwable error) {
            throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, error);
        }
    }
}
