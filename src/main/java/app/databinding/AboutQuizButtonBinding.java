/*
 * Binds one answer button of the about quiz. bind takes an inflated ConstraintLayout, looks up its
 * card and title below it, and throws with the first id it cannot find. getRoot and rootLayout
 * give the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for one answer button of the about quiz; the root is rootLayout.
 */
public final class AboutQuizButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CardView buttonCardView;

    @NonNull
    public final TextView title;

    private AboutQuizButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull CardView buttonCardView, @NonNull TextView title) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.buttonCardView = buttonCardView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutQuizButtonBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // The root itself serves as rootLayout without a lookup, so a root of another type fails
        // here with ClassCastException before any child is searched.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        id = R.id.buttonCardView;
        // findChildViewById searches the root's children and their subtrees but never the root
        // itself, and returns null when nothing matches, which sends control to the throw below.
        CardView buttonCardView = ViewBindings.findChildViewById(rootView, id);
        if (buttonCardView != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new AboutQuizButtonBinding((ConstraintLayout) rootView, rootLayout, buttonCardView, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
