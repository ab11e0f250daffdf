/*
 * Holds the views of an overlay layout: the root, a scrim view, an inner content layout with a
 * message, and a guideline. The constructor stores each reference as passed, so its argument order
 * must match the fields; there is no lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class OverlayBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View scrim;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView messageText;

    /**
     * A ConstraintLayout Guideline only anchors constraints and draws nothing.
     */
    @NonNull
    public final Guideline guideline;

    public OverlayBinding(@NonNull ConstraintLayout rootView,
                          @NonNull View scrim,
                          @NonNull ConstraintLayout contentLayout,
                          @NonNull TextView messageText,
                          @NonNull Guideline guideline) {
        this.root = rootView;
        this.scrim = scrim;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.guideline = guideline;
    }
}
