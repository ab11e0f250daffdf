/*
 * Wraps a layout with an animation view, a title and a subtitle, keeping each as a typed field
 * together with its ConstraintLayout root. inflate creates the layout from R.layout.animated_text
 * and hands the new root to bind. bind finds the three children in order and fails on the first
 * one absent, naming its resource id.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    public AnimatedTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull AppCompatTextView subtitleView,
            @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public static AnimatedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build layout params for that parent,
        // and addView just below does the attaching if it was asked for. parent must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.animated_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is animationView, subtitleView, titleView, so with only titleView missing the
     * exception names titleView. rootView must be a ConstraintLayout for the final cast to
     * succeed.
     */
    @NonNull
    public static AnimatedTextBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = R.id.subtitleView;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = R.id.titleView;
                AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    return new AnimatedTextBinding((ConstraintLayout) rootView, animationView, subtitleView, titleView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
