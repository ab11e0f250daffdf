/*
 * Reports the user's primary locale as a BCP 47 language tag, read from the context's resource
 * configuration.
 */
package device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import java.util.Locale;

import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public final class LocaleProvider implements InfoProvider {

    @SuppressWarnings("unused")
    private static final String tag = StringDecoder.decode(-7178770816173001098L);

    @NonNull
    @Override
    public String getName() {
        return StringDecoder.decode(-7178770768928360842L);
    }

    @NonNull
    @Override
    public String read(@NonNull final Context context) {
        final Configuration configuration = context.getResources().getConfiguration();

        @SuppressLint("ObsoleteSdkInt")
        final Locale locale;

        // From API 24 (N) the configuration holds a LocaleList whose first entry is the primary
        // locale, while older levels expose only the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            @SuppressLint("NewApi")
            final LocaleList localeList = configuration.getLocales();
            locale = localeList.get(0);
        } else {
            //noinspection deprecation
            locale = configuration.locale;
        }

        // toLanguageTag produces hyphenated text, for example en-US, rather than the underscore
        // form that Locale.toString gives.
        return locale.toLanguageTag();
    }
}
