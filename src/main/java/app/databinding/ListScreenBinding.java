/*
 * View binding for list_screen: inflate creates the layout, and bind finds the app bar, loading
 * view, inner coordinator layout, recycler view and the toolbarBucket child under the root.
 * Lookups run in a fixed order and stop at the first missing view, whose resource name goes into a
 * NullPointerException. The toolbarBucket view is handed to ToolbarBinding.bind, and that result
 * is stored in place of the raw view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ListScreenBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ToolbarBinding toolbarBucket;
    @NonNull
    public final TGTGLoadingView loadingView;
    @NonNull
    public final RecyclerView rvView;
    /**
     * Private, so it is reached only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The first CoordinatorLayout argument is the root view. The coordinatorLayout field takes the
     * fourth argument.
     */
    public ListScreenBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull TGTGLoadingView tGTGLoadingView, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarBinding) {
        this.appBarLayout = appBarLayout;
        this.loadingView = tGTGLoadingView;
        this.coordinatorLayout = coordinatorLayout2;
        this.rvView = recyclerView;
        this.toolbarBucket = toolbarBinding;
        this.rootView = coordinatorLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated with attach set to false and, when requested, added
        // afterwards with addView. This way bind always gets the layout's own root rather than the
        // parent that LayoutInflater returns when attaching. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // Each lookup runs only if the previous one found its view. For example, a root lacking
        // rvView reports rvView even if toolbarBucket is also absent.
        id = R.id.appBarLayout;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.loadingView;
            TGTGLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = R.id.coordinatorLayout;
                CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                if (coordinatorLayout != null) {
                    id = R.id.rvView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.toolbarBucket;
                        View emptyStateView = ViewBindings.findChildViewById(rootView, id);
                        if (emptyStateView != null) {
                            ToolbarBinding emptyState = ToolbarBinding.bind(emptyStateView);
                            // The cast requires rootView to be a CoordinatorLayout; any other root
                            // type throws ClassCastException after all lookups succeed.
                            return new ListScreenBinding((CoordinatorLayout) rootView, appBar, loadingView, coordinatorLayout, recyclerView, emptyState);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. id then still holds the id of that first missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
