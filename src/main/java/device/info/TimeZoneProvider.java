/*
 * Reports the default time zone's long display name in US English, so the text is the same
 * whatever language the user has chosen. The standard-time form is used even during daylight
 * saving time.
 */
package device.info;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.TimeZone;

import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public final class TimeZoneProvider implements InfoProvider {

    @NonNull
    @Override
    public String getName() {
        return StringDecoder.decode(-7178772237807176074L);
    }

    @NonNull
    @Override
    public String read(@NonNull final Context context) {
        return TimeZone.getDefault().getDisplayName(Locale.US);
    }
}
