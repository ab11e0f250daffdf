package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for a layout with an animation and two text views.
 */
public final class AnimatedTextBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the views of one inflated layout; the constructor only stores the references it is
     * given and looks nothing up itself.
     */
    public AnimatedTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull AppCompatTextView subtitleView,
            @NonNull AppCompatTextView titleView) {
        // The root is kept so callers can attach or return the whole layout, not only its child
        // views.
        this.rootView = rootView;
        this.animationView = animationView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
