/*
 * Binds the terms bottom sheet layout to typed fields. inflate creates the view tree from
 * R.layout.terms_bottom_sheet and hands it to bind, which looks up the five required children by
 * id and passes them, with the root, to the private constructor. The resulting object only holds
 * references: it keeps no other state and changes nothing in the views. A layout lacking any of
 * the children makes bind throw, so a binding never exists with a field unset.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.login.terms.TermsConsentView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.facebook.login.widget.LoginButton;

/**
 * Plain holder for the terms bottom sheet, built through inflate.
 */
public final class TermsBottomSheetBinding implements ViewBinding {
    /**
     * The inflated layout's top view; bind casts the passed view to ConstraintLayout, so a layout
     * with another root type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView etCountryText;

    @NonNull
    public final TermsConsentView termsView;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final LoginButton btnFacebookLogin;

    @NonNull
    public final TGTGLoadingView loading;

    /**
     * Private, so every instance comes from bind after each view has been found.
     */
    private TermsBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView etCountryText, @NonNull TermsConsentView termsView, @NonNull Button btnContinue, @NonNull LoginButton btnFacebookLogin, @NonNull TGTGLoadingView loading) {
        this.rootView = rootView;
        this.etCountryText = etCountryText;
        this.termsView = termsView;
        this.btnContinue = btnContinue;
        this.btnFacebookLogin = btnFacebookLogin;
        this.loading = loading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params that
        // match the parent, and the view is then attached by hand only when asked; parent may be
        // null only when attachToParent is false, because addView is called on it otherwise.
        View root = inflater.inflate(R.layout.terms_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermsBottomSheetBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.etCountryText;
        TextView etCountryText = ViewBindings.findChildViewById(rootView, id);
        if (etCountryText != null) {
            id = R.id.termsView;
            TermsConsentView termsView = ViewBindings.findChildViewById(rootView, id);
            if (termsView != null) {
                id = R.id.btnContinue;
                Button btnContinue = ViewBindings.findChildViewById(rootView, id);
                if (btnContinue != null) {
                    id = R.id.btnFacebookLogin;
                    LoginButton btnFacebookLogin = ViewBindings.findChildViewById(rootView, id);
                    if (btnFacebookLogin != null) {
                        id = R.id.loading;
                        TGTGLoadingView loading = ViewBindings.findChildViewById(rootView, id);
                        if (loading != null) {
                            return new TermsBottomSheetBinding((ConstraintLayout) rootView, etCountryText, termsView, btnContinue, btnFacebookLogin, loading);
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null, and id still holds that view's id: with btnContinue
        // absent, etCountryText and termsView were found, id is R.id.btnContinue, and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
