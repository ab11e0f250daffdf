/*
 * Declares the data binding holder for the post-purchase email prompt layout. inflate asks
 * ViewDataBinding.inflateInternal to create the layout and returns the concrete subclass the
 * library picks for it, whose constructor fills these eight view fields. The class is abstract, so
 * holders come from inflate or the data binding library rather than from direct construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Abstract holder for the post-purchase email prompt.
 */
public abstract class PostPurchaseEmailPromptBinding extends ViewDataBinding {
    @NonNull
    public final Button skipButton;

    @NonNull
    public final AppCompatImageButton saveEmailButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextInputEditText emailEditTextView;

    @NonNull
    public final TextView emailTitle;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView emailExplaination;

    protected PostPurchaseEmailPromptBinding(Object bindingComponent, View root, Button skipButton, AppCompatImageButton saveEmailButton, ConstraintLayout rootLayout, LottieAnimationView animationView, TextInputEditText emailEditTextView, TextView emailTitle, TextView tvError, TextView emailExplaination) {
        // The 0 is the local field count given to ViewDataBinding, so this binding observes no
        // fields for changes.
        super(bindingComponent, root, 0);
        this.skipButton = skipButton;
        this.saveEmailButton = saveEmailButton;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.emailEditTextView = emailEditTextView;
        this.emailTitle = emailTitle;
        this.tvError = tvError;
        this.emailExplaination = emailExplaination;
    }

    @NonNull
    public static PostPurchaseEmailPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root has no parent layout params. The null last
        // argument leaves the binding component unset.
        return ViewDataBinding.inflateInternal(inflater, R.layout.post_purchase_email_prompt, null, false, null);
    }
}
