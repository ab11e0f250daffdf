/*
 * Binds the products list layout by looking up its required views under a given root. bind checks
 * the retry button, recycler view, loading view, animation, empty layout and the included toolbar,
 * in that order. It builds the binding only when all are found. The root is kept private and
 * returned by getRoot, while the other views are public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * View references for the products list layout.
 */
public final class ProductsListBinding {

    /**
     * Private, unlike the other views; callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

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
     * A nested binding for an included toolbar rather than a view.
     */
    @NonNull
    public final ActionToolbarBinding toolbarBinding;

    /**
     * Stores the references as passed; bind is the path that checks they exist.
     */
    public ProductsListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull Button retryButton,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TGTGLoadingView loadingView,
                               @NonNull LottieAnimationView animationView,
                               @NonNull LinearLayout emptyLayout,
                               @NonNull ActionToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.animationView = animationView;
        this.emptyLayout = emptyLayout;
        this.toolbarBinding = toolbarBinding;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductsListBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.retryButton;
        // A null result means no child under the root has this id, and it ends the chain.
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.loadingView;
                TGTGLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.animationView;
                    LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
                    if (animationView != null) {
                        id = R.id.emptyLayout;
                        LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
                        if (emptyLayout != null) {
                            id = R.id.toolbarBinding;
                            // The included toolbar is fetched as a plain View and then wrapped by
                            // its own binding.
                            View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarBindingView != null) {
                                ActionToolbarBinding toolbarBinding = ActionToolbarBinding.bind(toolbarBindingView);
                                // The root is cast only after every lookup succeeds. A root that
                                // is not a ConstraintLayout throws ClassCastException here rather
                                // than the missing-view error.
                                return new ProductsListBinding((ConstraintLayout) rootView, retryButton, recyclerView, loadingView, animationView, emptyLayout, toolbarBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. id still names that view: a layout without
        // emptyLayout passes four checks and reports the emptyLayout resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
