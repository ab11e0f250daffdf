package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a panel with texts, an image and two buttons.
 */
public final class PanelBinding {
    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView secondaryTextView;

    @NonNull
    public final ImageView iconView;

    /**
     * Constructor parameter order differs from field declaration order; positional callers must
     * follow this list.
     */
    public PanelBinding(
            @NonNull Button negativeButton,
            @NonNull Button positiveButton,
            @NonNull TextView titleView,
            @NonNull ImageView iconView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout buttonRow,
            @NonNull TextView primaryTextView,
            @NonNull TextView secondaryTextView) {
        // Stores all eight views. There is no root field, so rootLayout is the top-level container
        // exposed to callers.
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.buttonRow = buttonRow;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }
}
