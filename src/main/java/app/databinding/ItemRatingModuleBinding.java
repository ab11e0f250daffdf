package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds seven views of one layout; it is not a ViewDataBinding, so nothing is rebound. divider is
 * typed View, so any view class fits there.
 */
public final class ItemRatingModuleBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView messageText;
    @NonNull public final View divider;
    @NonNull public final LinearLayout buttonsLayout;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final TextView footerText;
    
    public ItemRatingModuleBinding(@NonNull final LinearLayout rootLayout, @NonNull final TextView titleText, @NonNull final TextView messageText, @NonNull final View divider, @NonNull final LinearLayout buttonsLayout, @NonNull final LinearLayout contentLayout, @NonNull final TextView footerText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
        this.buttonsLayout = buttonsLayout;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }
}
