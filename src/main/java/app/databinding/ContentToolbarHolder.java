package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder pairing a root layout with its included toolbar binding.
 */
public final class ContentToolbarHolder {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Stores both references exactly as given.
     */
    public ContentToolbarHolder(@NonNull ConstraintLayout rootLayout, @NonNull ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
