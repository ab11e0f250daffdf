/*
 * Holds an icon, a badge icon, and title and subtitle text of one layout, set from the constructor
 * with no lookup.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class IconTextBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public IconTextBinding(@NonNull ImageView ivTitleIcon,
                           @NonNull ImageView icon,
                           @NonNull ImageView ivArrow,
                           @NonNull AppCompatImageView badgeIcon,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText) {
        // icon is taken from the second ImageView argument, so the argument order decides which
        // view it refers to.
        this.icon = icon;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
