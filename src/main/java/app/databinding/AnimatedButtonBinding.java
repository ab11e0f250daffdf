package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for a button layout with an animation and two images.
 */
public final class AnimatedButtonBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView leftImageView;

    @NonNull
    public final ImageView rightImageView;

    /**
     * The root layout is a parameter but is never stored, so this binding exposes only the
     * animation, the button and the two images.
     */
    public AnimatedButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull AppCompatButton actionButton,
            @NonNull ImageView leftImageView,
            @NonNull ImageView rightImageView) {
        // Each field is assigned once here and is final, so the view references never change after
        // construction.
        this.animationView = animationView;
        this.actionButton = actionButton;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
    }
}
