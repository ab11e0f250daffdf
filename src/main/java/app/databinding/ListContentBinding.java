/*
 * Abstract data-binding base for a refreshable list screen that holds an error view, a list
 * container, a RecyclerView, a content ConstraintLayout, a SwipeRefreshLayout and an empty-state
 * text view. A subclass passes in the mapped views and the constructor only stores them. No local
 * fields are observed, as LOCAL_FIELD_COUNT and the 0 given to ViewDataBinding show.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListContentBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Views arrive by position, so a subclass must follow this order for each of the six fields to
     * get its intended view.
     */
    public ListContentBinding(Object bindingComponent, View root, com.app.tgtg.customview.GenericErrorView errorView,
        android.widget.LinearLayout listLayout, androidx.recyclerview.widget.RecyclerView recyclerView,
        androidx.constraintlayout.widget.ConstraintLayout contentLayout,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.widget.TextView emptyView) {
            super(bindingComponent, root, 0);
            this.errorView = errorView;
            this.listLayout = listLayout;
            this.recyclerView = recyclerView;
            this.contentLayout = contentLayout;
            this.refreshLayout = refreshLayout;
            this.emptyView = emptyView;
    }

    @NonNull
    public final com.app.tgtg.customview.GenericErrorView errorView;

    @NonNull
    public final android.widget.LinearLayout listLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView emptyView;

}
