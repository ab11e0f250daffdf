/*
 * Wraps the landing_buttons layout. inflate parses it and may attach it to a parent, then bind
 * looks up the five child views in a fixed order and builds the holder only when all five are
 * found. A missing view stops the chain at that point and its id becomes the error message, so a
 * partly filled binding is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.LargeIconButton;

/**
 * Plain holder for the login landing screen: image, title and the three sign-in buttons.
 */
public final class LandingButtonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LargeIconButton btnGoogle;

    @NonNull
    public final LargeIconButton btnFacebook;

    @NonNull
    public final LargeIconButton btnEmail;

    private LandingButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView tvTitle, @NonNull LargeIconButton btnGoogle, @NonNull LargeIconButton btnFacebook, @NonNull LargeIconButton btnEmail) {
        this.rootView = rootView;
        this.image = image;
        this.tvTitle = tvTitle;
        this.btnGoogle = btnGoogle;
        this.btnFacebook = btnFacebook;
        this.btnEmail = btnEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LandingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LandingButtonsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; the optional addView below does that, so this line
        // yields the inflated root itself.
        View root = inflater.inflate(R.layout.landing_buttons, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null, since the signature does not
            // prevent that.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LandingButtonsBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = R.id.btnGoogle;
                LargeIconButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
                if (btnGoogle != null) {
                    id = R.id.btnFacebook;
                    LargeIconButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
                    if (btnFacebook != null) {
                        id = R.id.btnEmail;
                        LargeIconButton btnEmail = ViewBindings.findChildViewById(rootView, id);
                        if (btnEmail != null) {
                            // Reached only when all five lookups succeeded; the cast requires a
                            // ConstraintLayout root or throws ClassCastException.
                            return new LandingButtonsBinding((ConstraintLayout) rootView, image, tvTitle, btnGoogle, btnFacebook, btnEmail);
                        }
                    }
                }
            }
        }
        // Reached only from a failed check, so id holds the last id tried. For example, if
        // btnGoogle was found but btnFacebook was not, id is R.id.btnFacebook. getResourceName
        // gives that id in its package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
