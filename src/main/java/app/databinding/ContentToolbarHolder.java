/*
 * Binds a layout whose ConstraintLayout root contains a toolbar. inflate builds the view tree and
 * hands its root to bind, which finds the toolbar child, wraps it in a ToolbarBinding and returns
 * both together, or throws if the toolbar is absent.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tgtg.R;

public final class ContentToolbarHolder {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ToolbarBinding toolbar;

    public ContentToolbarHolder(@NonNull ConstraintLayout rootLayout, @NonNull ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ContentToolbarHolder inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated layout takes no layout params from a container and is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentToolbarHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater would
        // otherwise return the parent rather than the layout root, and bind needs the root. The
        // view is added by hand below, so with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.content_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentToolbarHolder bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // The found toolbar view becomes the root of the nested ToolbarBinding.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            // Casting rootView means bind accepts only a ConstraintLayout root; any other root
            // type fails with ClassCastException.
            return new ContentToolbarHolder((ConstraintLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
