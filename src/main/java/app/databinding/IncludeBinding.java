package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps one nested binding. The layout argument is not stored.
 */
public final class IncludeBinding {
    @NonNull
    public final ToolbarBinding content;

    public IncludeBinding(@NonNull ConstraintLayout layout, @NonNull ToolbarBinding content) {
        this.content = content;
    }
}
