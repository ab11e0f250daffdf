/*
 * Binds an already inflated toolbar to typed fields and inflates nothing. bind finds the action
 * button, the back button and the title by id under the given root, and the root itself must be
 * the LinearLayout container. A missing child stops binding with an exception that names that
 * child's id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tgtg.R;
import androidx.viewbinding.ViewBindings;

public final class ActionToolbarBinding {

    @NonNull
    public final ImageButton primaryButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleView;

    public ActionToolbarBinding(@NonNull ImageButton viewPrimaryButton, @NonNull ImageButton viewBackButton, @NonNull LinearLayout viewContainer, @NonNull TextView viewTitleView) {
        this.primaryButton = viewPrimaryButton;
        this.backButton = viewBackButton;
        this.container = viewContainer;
        this.titleView = viewTitleView;
    }

    @NonNull
    public static ActionToolbarBinding bind(@NonNull View root) {
        // viewId holds the id of the lookup in progress, so the exception at the end names the
        // first child not found; for example, a missing back button leaves it at ivToolbarBack.
        int viewId = R.id.ibAction;
        final ImageButton viewPrimaryButton = ((ImageButton) ViewBindings.findChildViewById(root, R.id.ibAction));
        if (viewPrimaryButton != null) {
            viewId = R.id.ivToolbarBack;
            final ImageButton viewBackButton = ((ImageButton) ViewBindings.findChildViewById(root, R.id.ivToolbarBack));
            if (viewBackButton != null) {
                // The root is cast, not looked up, so a root that is not a LinearLayout fails here
                // with a ClassCastException.
                final LinearLayout viewContainer = ((LinearLayout) root);
                final TextView viewTitleView = ((TextView) ViewBindings.findChildViewById(root, R.id.tvToolbarTitle));
                if (viewTitleView != null) {
                    return new ActionToolbarBinding(viewPrimaryButton, viewBackButton, viewContainer, viewTitleView);
                }
                viewId = R.id.tvToolbarTitle;
            }
        }
        String missingId;
        missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The action button under its view id. */
    @NonNull
    public ImageButton getIbAction() {
        return primaryButton;
    }
}
