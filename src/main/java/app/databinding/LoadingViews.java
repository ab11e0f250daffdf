/*
 * Binds a loading screen made of an image, a loading view and an included back toolbar. bind looks
 * up each child by id in a fixed order, each lookup nested inside the previous non-null check, and
 * wraps the found toolbar view in a BackToolbarBinding. The first missing view ends the chain with
 * a NullPointerException that names its resource. The constructor takes the root ConstraintLayout
 * but keeps no reference to it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

public final class LoadingViews {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TGTGLoadingView loadingView;

    @NonNull
    public final BackToolbarBinding toolbar;

    public LoadingViews(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TGTGLoadingView tGTGLoadingView, @NonNull BackToolbarBinding backToolbarBinding) {
        this.imageView = imageView;
        this.loadingView = tGTGLoadingView;
        this.toolbar = backToolbarBinding;
    }

    @NonNull
    public static LoadingViews bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.loadingView;
            TGTGLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = R.id.toolbar;
                View toolbarView = ViewBindings.findChildViewById(rootView, id);
                if (toolbarView != null) {
                    BackToolbarBinding toolbar = BackToolbarBinding.bind(toolbarView);
                    // The cast requires the root to be a ConstraintLayout; any other root type
                    // throws ClassCastException.
                    return new LoadingViews((ConstraintLayout) rootView, imageView, loadingView, toolbar);
                }
            }
        }
        // For example, if the loading view is absent, id still holds R.id.loadingView, so the
        // message carries that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
