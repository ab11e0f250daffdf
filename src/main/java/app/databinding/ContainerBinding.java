/*
 * Holds the single root ConstraintLayout of a layout; the constructor stores the view it is given,
 * with no lookup.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding {

    @NonNull
    public final ConstraintLayout root;

    public ContainerBinding(@NonNull ConstraintLayout rootView) {
        this.root = rootView;
    }
}
