/*
 * Binds the order list screen: inflate builds the layout, and bind resolves the toolbar,
 * swipe-refresh container, order list, error view and bottom navigation, stopping at the first
 * absent id. The toolbar and bottom navigation are included layouts, so each found view is passed
 * to its own binding's bind, whose checks run as part of this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Plain holder for the order list screen, built through inflate.
 */
public final class ActivityOrderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView rvOrders;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final BottomNavBinding bottomNav;

    private ActivityOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvOrders, @NonNull GenericErrorView errorView, @NonNull BottomNavBinding bottomNav) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvOrders = rvOrders;
        this.errorView = errorView;
        this.bottomNav = bottomNav;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but attachToRoot false still gives the root layout params from
        // that parent. The root is then added by hand, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // inflate and bind share one path, so a layout that drops a view fails with the same
        // NullPointerException either way.
        return bind(root);
    }

    @NonNull
    public static ActivityOrderListBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // The nested bind may itself throw for a view absent inside the toolbar, naming that
            // inner id, before any later view here is checked.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout != null) {
                id = R.id.rvOrders;
                RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
                if (rvOrders != null) {
                    id = R.id.errorView;
                    GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
                    if (errorView != null) {
                        id = R.id.bottomNav;
                        View bottomNavView = ViewBindings.findChildViewById(rootView, id);
                        if (bottomNavView != null) {
                            BottomNavBinding bottomNav = BottomNavBinding.bind(bottomNavView);
                            // The root must be a ConstraintLayout, or this cast throws after every
                            // lookup has passed.
                            return new ActivityOrderListBinding((ConstraintLayout) rootView, toolbar, swipeRefreshLayout, rvOrders, errorView, bottomNav);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if rvOrders is absent, id still holds R.id.rvOrders, and the message ends
        // with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
