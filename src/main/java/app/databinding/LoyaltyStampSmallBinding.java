/*
 * Builds the small loyalty stamp view. inflate inflates loyalty_stamp_view_small, adds it to the
 * given parent, and then looks up the circle image, the star image and the number text in nested
 * order. i always holds the id being searched, so a missing view is named in the thrown
 * NullPointerException. The instance keeps only the three child views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class LoyaltyStampSmallBinding {

    @NonNull
    public final ImageView stampCircle;

    @NonNull
    public final ImageView stampStar;

    @NonNull
    public final TextView stampNumber;

    public LoyaltyStampSmallBinding(@NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.stampCircle = imageView;
        this.stampStar = imageView2;
        this.stampNumber = textView;
    }

    @NonNull
    public static LoyaltyStampSmallBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The layout is inflated with attachToRoot false and then added by hand on the next line,
        // so it is always attached; viewGroup therefore must not be null, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.loyalty_stamp_view_small, viewGroup, false);
        viewGroup.addView(inflate);
        int i = R.id.ivStampCircle;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivStampCircle);
        if (imageView != null) {
            i = R.id.ivStampStar;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivStampStar);
            if (imageView2 != null) {
                // The cast checks that the layout root is a ConstraintLayout; any other root
                // throws ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = R.id.tvStampNumber;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvStampNumber);
                if (textView != null) {
                    return new LoyaltyStampSmallBinding(imageView, imageView2, textView);
                }
            }
        }
        // For example, if the star image is missing, i is R.id.ivStampStar when this runs.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
