/*
 * Groups the views of an empty-state screen: an animation, two buttons, a title and message, the
 * root layout and a nested ToolbarBinding for a toolbar. The constructor only stores what it is
 * given, so every reference comes from the caller; no lookup or null check happens here.
 */
package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class EmptyStateBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ConstraintLayout root;

    /**
     * A binding of its own, not a view, so the toolbar's children are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    public EmptyStateBinding(@NonNull LottieAnimationView animationView,
                             @NonNull Button primaryButton,
                             @NonNull Button secondaryButton,
                             @NonNull ConstraintLayout root,
                             @NonNull ToolbarBinding toolbarBinding,
                             @NonNull TextView titleText,
                             @NonNull TextView messageText) {
        this.animationView = animationView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
