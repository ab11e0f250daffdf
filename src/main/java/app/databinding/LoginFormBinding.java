/*
 * Abstract data binding base for the phone_input layout, holding ten typed views as public final
 * fields. inflate asks the data binding runtime to inflate that layout with the default component
 * and returns the binding created for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginFormBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout optionsContainer;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;

    /**
     * Parameter order differs from field order. The Button comes first and fills submitButton, and
     * the three trailing TextViews fill titleText, errorText and hintText in that order.
     */
    public LoginFormBinding(Object obj, View view, Button button, AppCompatImageButton appCompatImageButton, ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, LinearLayout linearLayout, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3) {
        // Zero means this binding observes no fields.
        super(obj, view, 0);
        this.submitButton = button;
        this.backButton = appCompatImageButton;
        this.formLayout = constraintLayout;
        this.emailInput = textInputEditText;
        this.passwordInput = textInputEditText2;
        this.optionsContainer = linearLayout;
        this.loadingAnimation = lottieAnimationView;
        this.titleText = textView;
        this.errorText = textView2;
        this.hintText = textView3;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated view is added to root, which must then be
        // non-null. If root is given and attachToRoot is false, root only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.phone_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
