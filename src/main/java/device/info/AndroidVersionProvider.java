/*
 * Reports the running Android version by using reflection to find the Build.VERSION_CODES constant
 * whose value equals Build.VERSION.SDK_INT. It then formats that constant's name, the release
 * string and the numeric level into one string.
 */
package device.info;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.Locale;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public final class AndroidVersionProvider implements InfoProvider {

    @SuppressWarnings("unused")
    private final static String label = StringDecoder.decode(-7178772040238680458L);

    @NonNull
    @Override
    public String getName() {
        return StringDecoder.decode(-7178771928569530762L);
    }

    @NonNull
    @Override
    public String read(@NonNull final Context context) throws FeatureException {
        // getFields lists only public fields, and each one is read as a static int with a null
        // receiver.
        final Field[] fields = Build.VERSION_CODES.class.getFields();

        // Finds the version code constant matching the running SDK level
        for (final Field field : fields) {
            final String fieldName = field.getName();
            final int fieldValue;

            try {
                fieldValue = field.getInt(null);
            } catch (IllegalAccessException ignore) {
                continue;
            }

            // The first field whose value equals the running level is used, and Locale.US keeps
            // the formatted numbers independent of the user's locale.
            if (fieldValue == Build.VERSION.SDK_INT) {
                return String.format(
                        Locale.US,
                        StringDecoder.decode(-7178771950044367242L),
                        fieldName,
                        Build.VERSION.RELEASE,
                        fieldValue);
            }
        }

        // Reached only when no constant in VERSION_CODES equals the running level.
        throw new FeatureException(FeatureException.ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
    }
}
