/*
 * Wraps a layout whose child with id content is itself bound by ToolbarBinding; bind finds that
 * child and throws a NullPointerException naming content if it is absent.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import com.app.tgtg.R;

public final class IncludeBinding {
    @NonNull
    public final ToolbarBinding content;

    public IncludeBinding(@NonNull ConstraintLayout layout, @NonNull ToolbarBinding content) {
        this.content = content;
    }

    @NonNull
    public static IncludeBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.content;
        View contentView = ViewBindings.findChildViewById(rootView, id);
        if (contentView != null) {
            // ToolbarBinding.bind may throw for its own missing views.
            ToolbarBinding content = ToolbarBinding.bind(contentView);
            // The root must be a ConstraintLayout for this cast, or a ClassCastException follows.
            return new IncludeBinding((ConstraintLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
