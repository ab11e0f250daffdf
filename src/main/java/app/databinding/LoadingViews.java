package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Holds the views of a loading screen with a back toolbar.
 */
public final class LoadingViews {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TGTGLoadingView loadingView;

    @NonNull
    public final BackToolbarBinding toolbar;

    /**
     * The ConstraintLayout root is accepted but not stored, so callers must keep their own
     * reference to it.
     */
    public LoadingViews(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TGTGLoadingView tGTGLoadingView, @NonNull BackToolbarBinding backToolbarBinding) {
        this.imageView = imageView;
        this.loadingView = tGTGLoadingView;
        this.toolbar = backToolbarBinding;
    }
}
