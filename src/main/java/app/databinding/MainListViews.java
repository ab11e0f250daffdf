/*
 * Binds the discover screen layout, fragment_discover, to typed fields. inflate inflates the
 * layout without attaching it, adds it to the parent if asked, then calls bind. bind finds each
 * required view by id in a fixed nested order and stops at the first missing one with a
 * NullPointerException that names it. Two composite pieces are built during bind: an IconTextViews
 * from the verify-email banner and its icon and text children, and a RootLayoutBinding2 wrapping
 * the search header. The root CoordinatorLayout is kept privately and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

public final class MainListViews {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final ConstraintLayout floatingHeaderLayout;

    @NonNull
    public final TGTGLoadingView loadingView;

    @NonNull
    public final DiscoverLocationView locationView;

    /**
     * Wraps the verify-email banner and the icon and text found inside it.
     */
    @NonNull
    public final IconTextViews iconText;

    @NonNull
    public final FrameLayout searchBottomView;

    @NonNull
    public final SearchAndFilterView searchPlusFilterView;

    /**
     * Built in bind from the searchHeader ConstraintLayout.
     */
    @NonNull
    public final RootLayoutBinding2 rootLayoutBinding;

    /**
     * The filter bar is the search-and-filter view itself (its filter box is one of its children).
     */
    @NonNull
    public final SearchAndFilterView filterBar;

    /**
     * The bucket list under the name the padding animation uses.
     */
    @NonNull
    public final RecyclerView bucketListRecyclerView;

    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The CoordinatorLayout root is kept for getRoot.
     */
    public MainListViews(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView, @NonNull GenericErrorView genericErrorView, @NonNull ConstraintLayout constraintLayout, @NonNull TGTGLoadingView tGTGLoadingView, @NonNull DiscoverLocationView discoverLocationView, @NonNull IconTextViews iconTextViews, @NonNull FrameLayout frameLayout, @NonNull SearchAndFilterView searchAndFilterView, @NonNull RootLayoutBinding2 rootLayoutBinding2) {
        this.appBar = appBarLayout;
        this.recyclerView = recyclerView;
        this.errorView = genericErrorView;
        this.floatingHeaderLayout = constraintLayout;
        this.loadingView = tGTGLoadingView;
        this.locationView = discoverLocationView;
        this.iconText = iconTextViews;
        this.searchBottomView = frameLayout;
        this.searchPlusFilterView = searchAndFilterView;
        this.rootLayoutBinding = rootLayoutBinding2;
        // These two assignments reuse searchAndFilterView and recyclerView, so each pair of fields
        // always points at one object.
        this.filterBar = searchAndFilterView;
        this.bucketListRecyclerView = recyclerView;
        this.rootView = coordinatorLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainListViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand, so it is attached only
        // when attachToParent is true; in that case parent must not be null, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so a missing view fails the same way in
        // both cases.
        return bind(root);
    }

    @NonNull
    public static MainListViews bind(@NonNull View rootView) {
        // id always holds the id being searched, so after any failed lookup it names the missing
        // view for the message at the end.
        int id = R.id.appBar;
        // View.findViewById matches rootView itself as well as any descendant, unlike
        // ViewBindings.findChildViewById, which searches only below the root.
        AppBarLayout appBar = rootView.findViewById(id);
        if (appBar != null) {
            // The RecyclerView is found by the bucketList id and stored as both recyclerView and
            // bucketListRecyclerView.
            id = R.id.bucketList;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = R.id.errorView;
                GenericErrorView errorView = rootView.findViewById(id);
                if (errorView != null) {
                    id = R.id.floatingHeaderLayout;
                    ConstraintLayout floatingHeaderLayout = rootView.findViewById(id);
                    if (floatingHeaderLayout != null) {
                        id = R.id.loadingView;
                        TGTGLoadingView loadingView = rootView.findViewById(id);
                        if (loadingView != null) {
                            id = R.id.locationView;
                            DiscoverLocationView locationView = rootView.findViewById(id);
                            if (locationView != null) {
                                // The banner is required; its iconView and textView children are
                                // then looked up within the banner only, not across the whole
                                // root.
                                id = R.id.verifyEmailBanner;
                                ConstraintLayout banner = rootView.findViewById(id);
                                if (banner != null) {
                                    IconTextViews iconText = new IconTextViews(
                                            (ImageView) banner.findViewById(R.id.iconView),
                                            (TextView) banner.findViewById(R.id.textView),
                                            banner);
                                    id = R.id.searchBottomView;
                                    FrameLayout searchBottomView = rootView.findViewById(id);
                                    if (searchBottomView != null) {
                                        id = R.id.searchPlusFilterView;
                                        SearchAndFilterView searchPlusFilterView = rootView.findViewById(id);
                                        if (searchPlusFilterView != null) {
                                            // searchHeader is the last required view; it is
                                            // wrapped in a RootLayoutBinding2 rather than stored
                                            // directly.
                                            id = R.id.searchHeader;
                                            ConstraintLayout searchHeader = rootView.findViewById(id);
                                            if (searchHeader != null) {
                                                // The cast requires the layout root to be a
                                                // CoordinatorLayout.
                                                return new MainListViews((CoordinatorLayout) rootView, appBar, recyclerView,
                                                        errorView, floatingHeaderLayout, loadingView, locationView, iconText,
                                                        searchBottomView, searchPlusFilterView, new RootLayoutBinding2(searchHeader));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if searchBottomView is absent, id is R.id.searchBottomView and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
