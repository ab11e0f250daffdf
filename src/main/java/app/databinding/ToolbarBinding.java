/*
 * Binds an existing toolbar view to typed fields: the root itself becomes the LinearLayout
 * container, and the back button and title are found by id beneath it. If a child is missing, bind
 * throws with that id's resource name instead of returning.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tgtg.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleView;

    public ToolbarBinding(@NonNull ImageButton viewBackButton, @NonNull LinearLayout viewContainer, @NonNull TextView viewTitleView) {
        this.backButton = viewBackButton;
        this.container = viewContainer;
        this.titleView = viewTitleView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View root) {
        // viewId starts at the back button id and switches to the title id only when the back
        // button was found but the title was not, so the message names the view that failed.
        int viewId = R.id.ivToolbarBack;
        final ImageButton viewBackButton = ((ImageButton) ViewBindings.findChildViewById(root, R.id.ivToolbarBack));
        if (viewBackButton != null) {
            final LinearLayout viewContainer = ((LinearLayout) root);
            final TextView viewTitleView = ((TextView) ViewBindings.findChildViewById(root, R.id.tvToolbarTitle));
            if (viewTitleView != null) {
                return new ToolbarBinding(viewBackButton, viewContainer, viewTitleView);
            }
            viewId = R.id.tvToolbarTitle;
        }
        String missingId;
        missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
