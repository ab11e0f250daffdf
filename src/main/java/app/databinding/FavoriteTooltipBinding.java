/*
 * Binds the favorite_tooltip layout, whose toolTip ConstraintLayout may be either the root itself
 * or a descendant of it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the included add-to-favourites tooltip (favorite_tooltip), built through bind.
 */
public final class FavoriteTooltipBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout toolTip;

    private FavoriteTooltipBinding(@NonNull View rootView, @NonNull ConstraintLayout toolTip) {
        this.rootView = rootView;
        this.toolTip = toolTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteTooltipBinding bind(@NonNull View rootView) {
        int id = R.id.toolTip;
        // findChildViewById only searches below rootView, so the root's own id is tested first.
        // When it matches, rootView and toolTip are the same object.
        ConstraintLayout toolTip = rootView.getId() == id ? (ConstraintLayout) rootView : ViewBindings.findChildViewById(rootView, id);
        if (toolTip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView is kept as a plain View because the root need not be the ConstraintLayout
        // itself.
        return new FavoriteTooltipBinding(rootView, toolTip);
    }
}
