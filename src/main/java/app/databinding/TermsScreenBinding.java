/*
 * Groups the eight views of the terms screen into one object whose fields cannot be reassigned.
 * Unlike the other binding classes here, it does no lookup or inflation itself. The constructor is
 * public and only stores what it is given, so the caller is responsible for passing views from the
 * same layout.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.activities.login.terms.TermsConsentView;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Plain holder for the terms screen; TermsAccessActivity builds it after looking up each view.
 */
public final class TermsScreenBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnSignup;

    @NonNull
    public final ScrollView content;

    @NonNull
    public final TextView etCountryText;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final TGTGLoadingView loading;

    @NonNull
    public final TermsConsentView termsView;

    public TermsScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageButton btnBack, @NonNull Button btnSignup, @NonNull ScrollView content, @NonNull TextView etCountryText, @NonNull ConstraintLayout header, @NonNull TGTGLoadingView loading, @NonNull TermsConsentView termsView) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSignup = btnSignup;
        this.content = content;
        this.etCountryText = etCountryText;
        this.header = header;
        this.loading = loading;
        this.termsView = termsView;
    }
}
