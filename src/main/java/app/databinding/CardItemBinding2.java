/*
 * Binds a card layout by finding a checked icon, an inner ConstraintLayout and a title under a
 * CardView root. bind requires all three views, checked in that order, and throws with the first
 * missing one's resource name. The binding keeps only the inner layout, the title and the card
 * itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class CardItemBinding2 {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    public CardItemBinding2(@NonNull CardView rootView, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException instead of the missing-view message.
        final CardView rootCard = (CardView) rootView;

        int id;
        id = R.id.checkedIv;
        // checkedIv is not stored, but its absence still stops the bind with an error naming
        // R.id.checkedIv.
        final ImageView checkedIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.checkedIv);
        if (checkedIv != null) {
            id = R.id.constraint;
            final ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraint);
            if (rootLayout != null) {
                id = R.id.title;
                final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (titleView != null) {
                    return new CardItemBinding2(rootCard, rootLayout, titleView);
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
