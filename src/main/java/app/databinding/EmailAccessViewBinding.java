/*
 * Holds typed references to the views of the email_access_view layout: a back button, a title, the
 * email field, a continue button and a loading view. Callers either inflate the layout through one
 * of the two inflate overloads, which both end in bind, or call bind on a view they already have.
 * bind resolves every required child by id and throws as soon as one is absent. Once built, the
 * object never changes, and getRoot returns the same ConstraintLayout that was bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Plain holder for the e-mail entry screen, built through inflate.
 */
public final class EmailAccessViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final TGTGLoadingView loadingView;

    private EmailAccessViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack, @NonNull TextView tvTitle, @NonNull TextInputEditText etEmail, @NonNull Button btnContinue, @NonNull TGTGLoadingView loadingView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.etEmail = etEmail;
        this.btnContinue = btnContinue;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailAccessViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailAccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The parent is still passed so the root gets layout params
        // from it, and the addView below does any attaching. When attachToParent is true, parent
        // must be non-null or that call throws.
        View root = inflater.inflate(R.layout.email_access_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailAccessViewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.btnBack;
        // findChildViewById searches only the descendants of rootView, never rootView itself. It
        // returns null when rootView is not a ViewGroup.
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = R.id.etEmail;
                TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
                if (etEmail != null) {
                    id = R.id.btnContinue;
                    Button btnContinue = ViewBindings.findChildViewById(rootView, id);
                    if (btnContinue != null) {
                        id = R.id.loadingView;
                        TGTGLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                        if (loadingView != null) {
                            // The cast requires the bound root to be a ConstraintLayout. Any other
                            // root type throws ClassCastException here, after all five lookups
                            // have succeeded.
                            return new EmailAccessViewBinding((ConstraintLayout) rootView, btnBack, tvTitle, etEmail, btnContinue, loadingView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id then holds that view's id. For example,
        // if btnBack and tvTitle exist but etEmail does not, the message names R.id.etEmail's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
