package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

/**
 * Holds a favorite item's root, icon, title and container.
 */
public final class FavoriteBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FavoriteIconView favoriteIcon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleText;

    /**
     * The argument order is root, icon, title, container, which differs from the field order.
     * Callers must follow the constructor.
     */
    public FavoriteBinding(@NonNull ConstraintLayout root,
            @NonNull FavoriteIconView favoriteIconView,
            @NonNull TextView textTitle,
            @NonNull RelativeLayout containerLayout) {
        this.rootLayout = root;
        this.favoriteIcon = favoriteIconView;
        this.titleText = textTitle;
        this.container=containerLayout;
    }

}
