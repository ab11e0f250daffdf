package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;

/**
 * Plain holder for the item detail screen, built through bind.
 */
public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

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

    private ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topContainer, @NonNull NestedScrollView itemViewScrollView, @NonNull ImageView itemImage, @NonNull FavoriteIconView favoriteIcon, @NonNull SoldOutStateModuleView soldOutView, @NonNull ConstraintLayout fomoLayout, @NonNull LinearLayout fomoContent, @NonNull ConstraintLayout bottomNavLayout, @NonNull LinearLayout bottomNav, @NonNull ImageView bottomNavShadow) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.itemViewScrollView = itemViewScrollView;
        this.itemImage = itemImage;
        this.favoriteIcon = favoriteIcon;
        this.soldOutView = soldOutView;
        this.fomoLayout = fomoLayout;
        this.fomoContent = fomoContent;
        this.bottomNavLayout = bottomNavLayout;
        this.bottomNav = bottomNav;
        this.bottomNavShadow = bottomNavShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.topContainer;
        ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
        if (topContainer != null) {
            id = R.id.itemViewScrollView;
            NestedScrollView itemViewScrollView = ViewBindings.findChildViewById(rootView, id);
            if (itemViewScrollView != null) {
                id = R.id.itemImage;
                ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
                if (itemImage != null) {
                    id = R.id.favoriteIcon;
                    FavoriteIconView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
                    if (favoriteIcon != null) {
                        id = R.id.soldOutView;
                        SoldOutStateModuleView soldOutView = ViewBindings.findChildViewById(rootView, id);
                        if (soldOutView != null) {
                            id = R.id.fomoLayout;
                            ConstraintLayout fomoLayout = ViewBindings.findChildViewById(rootView, id);
                            if (fomoLayout != null) {
                                id = R.id.fomoContent;
                                LinearLayout fomoContent = ViewBindings.findChildViewById(rootView, id);
                                if (fomoContent != null) {
                                    id = R.id.bottomNavLayout;
                                    ConstraintLayout bottomNavLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (bottomNavLayout != null) {
                                        id = R.id.bottomNav;
                                        LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
                                        if (bottomNav != null) {
                                            id = R.id.bottomNavShadow;
                                            ImageView bottomNavShadow = ViewBindings.findChildViewById(rootView, id);
                                            if (bottomNavShadow != null) {
                                                return new ItemDetailBinding((ConstraintLayout) rootView, topContainer, itemViewScrollView, itemImage, favoriteIcon, soldOutView, fomoLayout, fomoContent, bottomNavLayout, bottomNav, bottomNavShadow);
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
