package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a single ConstraintLayout root passed to its constructor and does nothing else.
 */
public final class RootLayoutBinding2 {

    @NonNull
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding2(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

}
