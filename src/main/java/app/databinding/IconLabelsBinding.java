/*
 * Holds an icon and two text views of one layout; the constructor stores the three references as
 * passed and does no lookup or checks.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconLabelsBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public IconLabelsBinding(@NonNull ImageView icon,
                             @NonNull TextView primaryText,
                             @NonNull TextView secondaryText) {
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
