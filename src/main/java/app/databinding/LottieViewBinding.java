/*
 * Inflates the lottie_view layout and binds its single animation view. bind requires the layout's
 * root to be a FrameLayout and that animation view to be present beneath it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Plain holder for a page holding one animation, built through inflate.
 */
public final class LottieViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    private LottieViewBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the inflated root, not the parent, comes back; the parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.lottie_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieViewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            // The cast requires a FrameLayout root; a root of any other class throws
            // ClassCastException.
            return new LottieViewBinding((FrameLayout) rootView, animationView);
        }
        // Reached only when animationView is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
