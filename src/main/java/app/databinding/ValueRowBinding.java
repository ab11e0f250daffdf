/*
 * Holds a value row's container, three icons, content layout and value text as passed to its
 * constructor; it does no lookup of its own.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ValueRowBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView iconLeft, iconRight, iconEnd;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView valueText;

    /**
     * Arguments run container, iconLeft, contentLayout, iconRight, valueText, iconEnd, which
     * differs from the field order, so callers must match this sequence.
     */
    public ValueRowBinding(@NonNull RelativeLayout container, @NonNull ImageView iconLeft,
            @NonNull LinearLayout contentLayout,
            @NonNull ImageView iconRight,
            @NonNull TextView valueText,
            @NonNull ImageView iconEnd) {
        this.container = container;
        this.iconLeft = iconLeft;
        this.contentLayout = contentLayout;
        this.iconRight = iconRight;
        this.valueText = valueText;
        this.iconEnd = iconEnd;
    }

}
