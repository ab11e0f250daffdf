package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the two buttons and two texts of a dialog layout; the root layout is accepted but not
 * kept.
 */
public final class ButtonPairBinding {

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    public ButtonPairBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button viewNegativeButton, @NonNull Button viewPositiveButton,
            @NonNull TextView viewTitleView, @NonNull TextView viewMessageView) {
        this.negativeButton = viewNegativeButton;
        this.positiveButton = viewPositiveButton;
        this.titleView = viewTitleView;
        this.messageView = viewMessageView;
    }
}
