/*
 * Wraps the root of a rating page's extra section without looking up any child view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the extra part of a rating page; it maps only its root.
 */
public final class NpsRatingExtraBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private NpsRatingExtraBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NpsRatingExtraBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout throws ClassCastException.
        return new NpsRatingExtraBinding((LinearLayout) rootView);
    }
}
