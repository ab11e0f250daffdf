/*
 * Binds the privacy action screen, which has one required child: bind finds the animation view
 * under the root and wraps both, or throws naming the animation view's id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Plain holder for the privacy action screen's animation.
 */
public final class ActivityPrivacyActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    private ActivityPrivacyActionBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyActionBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.animationView;
        // The lookup infers LottieAnimationView from the assignment, so a view with this id but
        // another class fails with ClassCastException instead of returning null.
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            // There is no inflate here; callers must bind a root they built, and that root must be
            // a ConstraintLayout.
            return new ActivityPrivacyActionBinding((ConstraintLayout) rootView, animationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
