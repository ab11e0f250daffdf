/*
 * Abstract base for the favorites screen binding, holding the screen's views and its included
 * empty-state binding in final fields. The constructor only stores what it receives, declaring one
 * observable local field to ViewDataBinding. inflate builds the fragment_favorites layout through
 * ViewDataBinding.inflateInternal with the default binding component, passing root and
 * attachToRoot through unchanged.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final EmptyCardBindingBase emptyState;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout emptyStateContainer;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final RecyclerView favoritesRecyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView titleText;

    public FragmentFavoritesBinding(Object obj, View view, EmptyCardBindingBase emptyCardBindingBase, GenericErrorView genericErrorView, LinearLayout linearLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, FrameLayout frameLayout, TextView textView) {
        // The 1 is the count of observable local fields this binding tracks, which matches the
        // single local field id 0 handled in FavoritesListBindingImpl.onFieldChange.
        super(obj, view, 1);
        this.emptyState = emptyCardBindingBase;
        this.errorView = genericErrorView;
        this.rootLayout = linearLayout;
        this.favoritesRecyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyStateContainer = frameLayout;
        this.titleText = textView;
    }

    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root is only
        // used for layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
