package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds seven views of one layout; it is not a ViewDataBinding, so nothing is rebound. ratingBar is
 * typed View, so any view class fits there.
 */
public final class ItemRatingModuleBinding {
    @NonNull public final LinearLayout badgeRow;
    @NonNull public final TextView explainerText;
    @NonNull public final TextView moduleTitle;
    @NonNull public final View ratingBar;
    @NonNull public final LinearLayout highlightContainer;
    @NonNull public final LinearLayout ratingRow;
    @NonNull public final TextView ratingText;
    
    public ItemRatingModuleBinding(@NonNull final LinearLayout badgeRow, @NonNull final TextView explainerText, @NonNull final TextView moduleTitle, @NonNull final View ratingBar, @NonNull final LinearLayout highlightContainer, @NonNull final LinearLayout ratingRow, @NonNull final TextView ratingText) {
        this.badgeRow = badgeRow;
        this.explainerText = explainerText;
        this.moduleTitle = moduleTitle;
        this.ratingBar = ratingBar;
        this.highlightContainer = highlightContainer;
        this.ratingRow = ratingRow;
        this.ratingText = ratingText;
    }
}
