package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain view holder that keeps only the text view; the icons and root are accepted but not stored.
 */
public final class SingleTextBinding2 {
    @NonNull
    public final TextView textView;
    /**
     * All parameters must be non-null; only textView is retained.
     */
    public SingleTextBinding2(@NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView textView, @NonNull ConstraintLayout rootId) {
        this.textView = textView;
    }
}
