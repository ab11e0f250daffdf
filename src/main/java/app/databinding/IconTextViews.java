/*
 * Holds the icon, the text and the ConstraintLayout root of one icon-and-text row. The constructor
 * only stores them; MainListViews.bind builds an instance from the verify-email banner.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextViews {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    public IconTextViews(@NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
        this.iconView = imageView;
        this.textView = textView;
    }
}
