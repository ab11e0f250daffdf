package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the views of the main list screen, including two nested included bindings, iconText and
 * rootLayoutBinding.
 */
public final class MainListViews {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TGTGLoadingView loadingView;

    @NonNull
    public final DiscoverLocationView locationView;

    @NonNull
    public final IconTextViews iconText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final SearchAndFilterView searchAndFilterView;

    @NonNull
    public final RootLayoutBinding2 rootLayoutBinding;

    /**
     * The CoordinatorLayout root is accepted but not stored, so callers needing the root must keep
     * their own reference.
     */
    public MainListViews(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView, @NonNull GenericErrorView genericErrorView, @NonNull ConstraintLayout constraintLayout, @NonNull TGTGLoadingView tGTGLoadingView, @NonNull DiscoverLocationView discoverLocationView, @NonNull IconTextViews iconTextViews, @NonNull FrameLayout frameLayout, @NonNull SearchAndFilterView searchAndFilterView, @NonNull RootLayoutBinding2 rootLayoutBinding2) {
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.errorView = genericErrorView;
        this.contentLayout = constraintLayout;
        this.loadingView = tGTGLoadingView;
        this.locationView = discoverLocationView;
        // iconText and rootLayoutBinding are nested view holders, not single views; their own
        // fields reach the inner views.
        this.iconText = iconTextViews;
        this.container = frameLayout;
        this.searchAndFilterView = searchAndFilterView;
        this.rootLayoutBinding = rootLayoutBinding2;
    }
}
