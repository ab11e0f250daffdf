/*
 * Holds a header's title, container and subtitle views as given to its constructor, with no lookup
 * of its own.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemHeaderBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments run title, container, subtitle; the subtitle arrives as tvSubtitle.
     */
    public ItemHeaderBinding(@NonNull TextView titleText,
            @NonNull RelativeLayout container,
            @NonNull TextView tvSubtitle) {
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = tvSubtitle;
    }

}
