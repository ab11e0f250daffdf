/*
 * Holds the views of a sold-out favourite module as passed in, with no lookup of its own; the
 * single favourite icon is reachable through two fields, and the details layout comes from the
 * last argument.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

public final class FavoriteBinding {
    @NonNull
    public final ConstraintLayout clSoldOutFavView;
    @NonNull
    public final FavoriteIconView ibSoldOutFavorite;
    @NonNull
    public final RelativeLayout detailsLayout;
    @NonNull
    public final TextView nextSaleText;
    // The sold-out module's action: its favourite button.
    @NonNull
    public final FavoriteIconView actionButton;

    public FavoriteBinding(@NonNull ConstraintLayout root,
            @NonNull FavoriteIconView favoriteIconView,
            @NonNull TextView nextSaleTextView,
            @NonNull RelativeLayout containerLayout) {
        this.clSoldOutFavView = root;
        this.ibSoldOutFavorite = favoriteIconView;
        // This is the same object as ibSoldOutFavorite, so a change made through either field
        // affects one view.
        this.actionButton = favoriteIconView;
        this.nextSaleText = nextSaleTextView;
        // detailsLayout comes from the last argument, containerLayout.
        this.detailsLayout=containerLayout;
    }

}
