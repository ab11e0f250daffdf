package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain view holder of a filter chip: its two icons, its text and its root.
 */
public final class SingleTextBinding2 {
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * All parameters must be non-null; the chip passes its end icon first, then its start icon.
     */
    public SingleTextBinding2(@NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView textView, @NonNull ConstraintLayout rootId) {
        this.textView = textView;
        this.endIcon = leftIcon;
        this.startIcon = rightIcon;
        this.rootLayout = rootId;
    }
}
