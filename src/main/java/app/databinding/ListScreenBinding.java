package app.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Plain holder for a list screen with an app bar, loading view, recycler and an empty-state view.
 */
public final class ListScreenBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ToolbarBinding emptyState;
    @NonNull
    public final TGTGLoadingView loadingView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The first CoordinatorLayout argument is not stored. The coordinatorLayout field takes the
     * fourth argument.
     */
    public ListScreenBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull TGTGLoadingView tGTGLoadingView, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarBinding) {
        this.appBar = appBarLayout;
        this.loadingView = tGTGLoadingView;
        this.coordinatorLayout = coordinatorLayout2;
        this.recyclerView = recyclerView;
        this.emptyState = toolbarBinding;
    }
}
