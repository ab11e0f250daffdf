/*
 * Binds the discover location card. bind looks for the picker card, image, title and subtitle
 * under a ConstraintLayout root, in that order, and builds the holder only when all four exist.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the discover location card: picker card, icon, title and subtitle.
 */
public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView discoverLocationPicker;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView discoverLocationPicker, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.discoverLocationPicker = discoverLocationPicker;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.discoverLocationPicker;
        // The picker card is found below the root, not as the root, so the root ConstraintLayout
        // must wrap it.
        CardView discoverLocationPicker = ViewBindings.findChildViewById(rootView, id);
        if (discoverLocationPicker != null) {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.titleText;
                // titleText and subtitleText are both TextViews, and only their ids keep them
                // apart, so the constructor's argument order must stay title then subtitle.
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.subtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // Casting happens only here, so a root of the wrong type passes all four
                        // lookups and then fails with ClassCastException.
                        return new CardItemBinding((ConstraintLayout) rootView, discoverLocationPicker, imageView, titleText, subtitleText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For a root that is not a ViewGroup every lookup returns null, so the message names
        // discoverLocationPicker, the first id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
