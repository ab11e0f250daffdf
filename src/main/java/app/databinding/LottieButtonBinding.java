/*
 * Binds the views of an already inflated layout, given its root, into a holder for an animation, a
 * title and a continue button. bind checks the three in order and fails on the first one missing.
 * No inflate method is offered, so the caller inflates the layout itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Plain holder for the donation success screen: animation, title and continue button.
 */
public final class LottieButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Button btnContinue;

    private LottieButtonBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animation, @NonNull TextView tvTitle, @NonNull Button btnContinue) {
        this.rootView = rootView;
        this.animation = animation;
        this.tvTitle = tvTitle;
        this.btnContinue = btnContinue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieButtonBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.animation;
        LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
        if (animation != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = R.id.btnContinue;
                Button btnContinue = ViewBindings.findChildViewById(rootView, id);
                if (btnContinue != null) {
                    // All three views were found; the root must be a ConstraintLayout or this cast
                    // throws ClassCastException.
                    return new LottieButtonBinding((ConstraintLayout) rootView, animation, tvTitle, btnContinue);
                }
            }
        }
        // id is the last one tried; for example, it is R.id.btnContinue when only that view is
        // absent. getResourceName gives its package:id/name text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
