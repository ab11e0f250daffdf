/*
 * View binding for a list row: a store logo, a title, and open and delete icons inside an inner
 * container. bind looks up each child by id in a fixed order, stops at the first one not found and
 * throws with that id's resource name. Once all five are found, it casts the given root to
 * ConstraintLayout and builds the immutable holder.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for a hidden store row, built through bind.
 */
public final class SelsaVioItemBinding implements ViewBinding {
    /**
     * This is the view bind was given, returned by getRoot. It is separate from container, which
     * is a child found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivOpen;

    @NonNull
    public final ImageView ivDelete;

    private SelsaVioItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView ivStoreLogo, @NonNull TextView tvTitle, @NonNull ImageView ivOpen, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.container = container;
        this.ivStoreLogo = ivStoreLogo;
        this.tvTitle = tvTitle;
        this.ivOpen = ivOpen;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelsaVioItemBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.container;
        // findChildViewById searches the root's descendants for the id and returns null when none
        // matches.
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.ivStoreLogo;
            ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivStoreLogo != null) {
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.ivOpen;
                    ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
                    if (ivOpen != null) {
                        id = R.id.ivDelete;
                        ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
                        if (ivDelete != null) {
                            // The cast throws ClassCastException if the row root is not a
                            // ConstraintLayout, and it runs only after all five children are
                            // found.
                            return new SelsaVioItemBinding((ConstraintLayout) rootView, container, ivStoreLogo, tvTitle, ivOpen, ivDelete);
                        }
                    }
                }
            }
        }
        // Example: if container and ivStoreLogo exist but tvTitle does not, id still holds
        // R.id.tvTitle here, so the message names that view and no later view is searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
