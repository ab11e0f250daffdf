/*
 * Holds typed references to the four child views of a button layout that also carries an animation
 * and two images. The static bind method looks each view up under the given root in a fixed order,
 * and builds the binding only when all four are found. The first absent view stops the chain, and
 * its resource name goes into the thrown exception. The constructor takes the root as a
 * ConstraintLayout but keeps only the four child views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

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

    public AnimatedButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull AppCompatButton actionButton,
            @NonNull ImageView leftImageView,
            @NonNull ImageView rightImageView) {
        this.animationView = animationView;
        this.actionButton = actionButton;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
    }

    /**
     * rootView must be a ConstraintLayout. The cast in the return throws ClassCastException
     * otherwise, but only after all four lookups have succeeded.
     */
    @NonNull
    public static AnimatedButtonBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = R.id.leftImageView;
                ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
                if (leftImageView != null) {
                    id = R.id.rightImageView;
                    ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
                    if (rightImageView != null) {
                        return new AnimatedButtonBinding((ConstraintLayout) rootView, animationView, actionButton, leftImageView, rightImageView);
                    }
                }
            }
        }
        // Example: if animationView and actionButton exist but leftImageView does not, id still
        // holds R.id.leftImageView. The message then ends with that view's full resource name, in
        // the form package:id/leftImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
