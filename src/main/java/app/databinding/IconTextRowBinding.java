/*
 * Pairs an icon with a text view for a single row, both stored as given by the constructor with no
 * lookup.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconTextRowBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView textView;

    public IconTextRowBinding(@NonNull ImageView icon,
                              @NonNull TextView textView) {
        this.icon = icon;
        this.textView = textView;
    }
}
