/*
 * Wraps the inflated item_detail layout and exposes its views as typed, non-null fields. inflate
 * parses the layout, may attach it to a parent, then passes the root to bind. bind casts the root
 * to ConstraintLayout and runs the private constructor, which fills each field in declaration
 * order through find. The view with id favoriteTooltip is further wrapped by
 * FavoriteTooltipBinding.bind. Every lookup runs inside the constructor, so a missing view aborts
 * construction and no half-filled binding is ever returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.MessageBarView;

/**
 * Plain holder for the item detail screen (item_detail), built through bind; a required view that
 * the layout lacks fails the bind with its id.
 */
public final class ItemDetailBinding implements ViewBinding {
    /**
     * Public, so callers may read the root directly as well as through getRoot; both give the same
     * instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds a nested binding rather than a view: whatever FavoriteTooltipBinding.bind returns for
     * the view with id favoriteTooltip.
     */
    @NonNull
    public final FavoriteTooltipBinding favoriteTooltip;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final NestedScrollView itemViewScrollView;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final FavoriteIconView favoriteIcon;

    @NonNull
    public final SoldOutStateModuleView soldOutView;

    @NonNull
    public final ConstraintLayout fomoLayout;

    @NonNull
    public final LinearLayout fomoContent;

    @NonNull
    public final ConstraintLayout bottomNavLayout;

    @NonNull
    public final LinearLayout bottomNav;

    @NonNull
    public final ImageView bottomNavShadow;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final FrameLayout elevatedContainer;

    @NonNull
    public final LinearLayout slidingContainer;

    @NonNull
    public final FrameLayout ibBackContainer;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final FrameLayout ibFavoriteContainer;

    @NonNull
    public final FrameLayout ibShareContainer;

    @NonNull
    public final ImageButton ibShare;

    @NonNull
    public final TextView tvStoreNameTop;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final FrameLayout nearByStoresSubView;

    @NonNull
    public final FrameLayout nearByStoresBottomView;

    @NonNull
    public final NearByStoresModuleViewExp nearByStoresModuleView;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final LinearLayout fomoBanner;

    @NonNull
    public final TextView fomoTimerText;

    @NonNull
    public final FrameLayout favoriteTooltipContainer;

    @NonNull
    public final MessageBarView favoriteConfirmationView;

    @NonNull
    public final View loadingAnchor;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final View overlay;

    @NonNull
    public final View dimView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final TextView storeName;

    @NonNull
    public final TextView storeBranchView;

    @NonNull
    public final FrameLayout statusContainer;

    @NonNull
    public final TextView status;

    @NonNull
    public final FrameLayout newLabelContainer;

    @NonNull
    public final TextView newLabel;

    @NonNull
    public final ItemInfoModuleView itemInfo;

    @NonNull
    public final ItemAddressModuleView itemAddress;

    @NonNull
    public final DescriptionModuleView descriptionView;

    @NonNull
    public final ItemRatingModuleView ratingView;

    @NonNull
    public final PackagingInfoModuleView packagingView;

    /**
     * Lookups run in field order, and the first id that find cannot resolve throws. If two views
     * are missing, the message names only the one that comes earlier in this list. The constructor
     * is private, so bind is the way in.
     */
    private ItemDetailBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // find runs before FavoriteTooltipBinding.bind, so a layout lacking favoriteTooltip fails
        // here with the missing-id message and the nested bind is never reached.
        this.favoriteTooltip = FavoriteTooltipBinding.bind(find(rootView, R.id.favoriteTooltip));
        // find's type parameter is inferred from each field, so the compiler inserts a cast at
        // every assignment. A view with the right id but another class therefore throws
        // ClassCastException instead of the missing-id error.
        this.topContainer = find(rootView, R.id.topContainer);
        this.itemViewScrollView = find(rootView, R.id.itemViewScrollView);
        this.itemImage = find(rootView, R.id.itemImage);
        this.favoriteIcon = find(rootView, R.id.favoriteIcon);
        this.soldOutView = find(rootView, R.id.soldOutView);
        this.fomoLayout = find(rootView, R.id.fomoLayout);
        this.fomoContent = find(rootView, R.id.fomoContent);
        this.bottomNavLayout = find(rootView, R.id.bottomNavLayout);
        this.bottomNav = find(rootView, R.id.bottomNav);
        this.bottomNavShadow = find(rootView, R.id.bottomNavShadow);
        this.motionLayout = find(rootView, R.id.motionLayout);
        this.elevatedContainer = find(rootView, R.id.elevatedContainer);
        this.slidingContainer = find(rootView, R.id.slidingContainer);
        this.ibBackContainer = find(rootView, R.id.ibBackContainer);
        this.ibBack = find(rootView, R.id.ibBack);
        this.ibFavoriteContainer = find(rootView, R.id.ibFavoriteContainer);
        this.ibShareContainer = find(rootView, R.id.ibShareContainer);
        this.ibShare = find(rootView, R.id.ibShare);
        this.tvStoreNameTop = find(rootView, R.id.tvStoreNameTop);
        this.btnPositive = find(rootView, R.id.btnPositive);
        this.nearByStoresSubView = find(rootView, R.id.nearByStoresSubView);
        this.nearByStoresBottomView = find(rootView, R.id.nearByStoresBottomView);
        this.nearByStoresModuleView = find(rootView, R.id.nearByStoresModuleView);
        this.bottomView = find(rootView, R.id.bottomView);
        this.fomoBanner = find(rootView, R.id.fomoBanner);
        this.fomoTimerText = find(rootView, R.id.fomoTimerText);
        this.favoriteTooltipContainer = find(rootView, R.id.favoriteTooltipContainer);
        this.favoriteConfirmationView = find(rootView, R.id.favoriteConfirmationView);
        this.loadingAnchor = find(rootView, R.id.loadingAnchor);
        this.statusLabel = find(rootView, R.id.statusLabel);
        this.overlay = find(rootView, R.id.overlay);
        this.dimView = find(rootView, R.id.dimView);
        this.coverImage = find(rootView, R.id.coverImage);
        this.ivStoreLogo = find(rootView, R.id.ivStoreLogo);
        this.storeName = find(rootView, R.id.storeName);
        this.storeBranchView = find(rootView, R.id.storeBranchView);
        this.statusContainer = find(rootView, R.id.statusContainer);
        this.status = find(rootView, R.id.status);
        this.newLabelContainer = find(rootView, R.id.newLabelContainer);
        this.newLabel = find(rootView, R.id.newLabel);
        this.itemInfo = find(rootView, R.id.itemInfo);
        this.itemAddress = find(rootView, R.id.itemAddress);
        this.descriptionView = find(rootView, R.id.descriptionView);
        this.ratingView = find(rootView, R.id.ratingView);
        // Last lookup; getting past it means all 45 views and the nested binding were found.
        this.packagingView = find(rootView, R.id.packagingView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Looks up one required view; a missing one names its id. */
    private static <T extends View> T find(View rootView, int id) {
        // findChildViewById searches beneath rootView and returns null when no view carries the
        // id. The unchecked generic result is cast to T at the caller's assignment, not here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:id/name form, so the message
            // names the view rather than an integer. Callers that want to handle a missing view
            // must catch NullPointerException.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout params are not taken
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false: LayoutInflater uses it only to build the
        // root's layout params. Attaching is done by hand below, so this call returns the inflated
        // root and not the parent.
        View root = inflater.inflate(R.layout.item_detail, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a ConstraintLayout; any other root class
        // throws ClassCastException before any lookup runs.
        return new ItemDetailBinding((ConstraintLayout) rootView);
    }
}
