/*
 * Holds typed references to the PIN code screen's seven child views under a ConstraintLayout root:
 * a back button, a Lottie animation view, a title, a description, the code field, a more button
 * and the loading view. Both inflate overloads route into bind, which checks each required view in
 * a fixed order and throws naming the first one absent. The one-argument inflate supplies no
 * parent, so the root is created without parent layout params and is left detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Plain holder for the PIN code screen, built through inflate.
 */
public final class EmailCodeAccessViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final ImageButton btnMore;

    @NonNull
    public final TGTGLoadingView loadingView;

    private EmailCodeAccessViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack, @NonNull LottieAnimationView animationView, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull TextInputEditText etCode, @NonNull ImageButton btnMore, @NonNull TGTGLoadingView loadingView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.animationView = animationView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.etCode = etCode;
        this.btnMore = btnMore;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailCodeAccessViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailCodeAccessViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater never adds the view itself. The
        // addView below attaches it only on request, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.email_code_access_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailCodeAccessViewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.btnBack;
        // The lookup order matters only for the error. If btnBack is present but animationView is
        // absent, the message names R.id.animationView even when later views are also missing.
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView != null) {
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    id = R.id.tvDescription;
                    TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                    if (tvDescription != null) {
                        id = R.id.etCode;
                        TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
                        if (etCode != null) {
                            id = R.id.btnMore;
                            // btnMore has the same ImageButton type as btnBack, and only the id
                            // tells them apart. Swapping those ids in the layout would swap the
                            // two fields without any error.
                            ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
                            if (btnMore != null) {
                                id = R.id.loadingView;
                                TGTGLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                                if (loadingView != null) {
                                    // Constructor arguments follow the lookup order. The root cast
                                    // throws ClassCastException if the layout's root is not a
                                    // ConstraintLayout.
                                    return new EmailCodeAccessViewBinding((ConstraintLayout) rootView, btnBack, animationView, tvTitle, tvDescription, etCode, btnMore, loadingView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup, so id always refers to a missing view and never to
        // the last one found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
