package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * View references for the products list layout; the root view is accepted but not stored.
 */
public final class ProductsListBinding {

    @NonNull
    public final Button retryButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TGTGLoadingView loadingView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Binding for the included toolbar layout, not a view itself.
     */
    @NonNull
    public final ActionToolbarBinding toolbarBinding;

    /**
     * The root layout argument is not kept in a field, so callers that need it must hold it
     * themselves.
     */
    public ProductsListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull Button retryButton,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TGTGLoadingView loadingView,
                               @NonNull LottieAnimationView animationView,
                               @NonNull LinearLayout emptyLayout,
                               @NonNull ActionToolbarBinding toolbarBinding) {
        this.retryButton = retryButton;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.animationView = animationView;
        this.emptyLayout = emptyLayout;
        this.toolbarBinding = toolbarBinding;
    }
}
