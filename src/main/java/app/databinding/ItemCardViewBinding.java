/*
 * Holds the views of a nearby item card under a ConstraintLayout root: the title, price text,
 * value text and the dynamic pricing icon. Cards are created through the three-argument inflate,
 * which passes the parent for layout params, attaches only on request and then hands the new view
 * to bind. bind checks the four children in a fixed order, searching only below the root, and
 * throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for a nearby item card: title, price, original value and the dynamic pricing icon.
 */
public final class ItemCardViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView dynamicPricingImageView;

    private ItemCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTextView, @NonNull TextView priceText, @NonNull TextView valueText, @NonNull ImageView dynamicPricingImageView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.priceText = priceText;
        this.valueText = valueText;
        this.dynamicPricingImageView = dynamicPricingImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the addView below is the only place the card is attached.
        // With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardViewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.titleTextView;
        TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
        if (titleTextView != null) {
            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText != null) {
                id = R.id.valueText;
                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    id = R.id.dynamicPricingImageView;
                    ImageView dynamicPricingImageView = ViewBindings.findChildViewById(rootView, id);
                    if (dynamicPricingImageView != null) {
                        // Reached only after all four views are found. The root cast throws
                        // ClassCastException if the layout's root is not a ConstraintLayout.
                        return new ItemCardViewBinding((ConstraintLayout) rootView, titleTextView, priceText, valueText, dynamicPricingImageView);
                    }
                }
            }
        }
        // For example, if the title and price are present but valueText is missing, id holds
        // R.id.valueText and its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
