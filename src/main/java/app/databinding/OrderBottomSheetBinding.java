/*
 * Builds the holder for the order bottom sheet layout. inflate creates the layout and hands its
 * root to bind, which looks up fourteen views by id in array order and stops at the first missing
 * one. The found views travel to the private constructor as one array, and the constructor casts
 * each slot to its field type by position.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the order status row (OrderStatusView): images, status, order id, redeem and
 * cancellation texts, calendar button, charity document link, divider and the rating container.
 */
public final class OrderBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView orderIdLabel;

    @NonNull
    public final TextView orderIdView;

    @NonNull
    public final LinearLayout ratingContainer;

    @NonNull
    public final ImageView orderImage;

    @NonNull
    public final ImageView storeLogo;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView orderRedeemerText;

    @NonNull
    public final TextView cancellationInformation;

    @NonNull
    public final Button addToCalendarButton;

    @NonNull
    public final TextView charityDocumentLink;

    @NonNull
    public final View bottomSheetDivider;

    /**
     * Relies on views being in the same order as the ids array in bind: views[5] is
     * ratingContainer because ids[5] is R.id.ratingContainer. Adding or moving a view means
     * changing both places at the same index. A mismatch shows up here as a ClassCastException or
     * as a field holding another view.
     */
    private OrderBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.icon = (ImageView) views[0];
        this.title = (TextView) views[1];
        this.statusText = (TextView) views[2];
        this.orderIdLabel = (TextView) views[3];
        this.orderIdView = (TextView) views[4];
        this.ratingContainer = (LinearLayout) views[5];
        this.orderImage = (ImageView) views[6];
        this.storeLogo = (ImageView) views[7];
        this.contentContainer = (LinearLayout) views[8];
        this.orderRedeemerText = (TextView) views[9];
        this.cancellationInformation = (TextView) views[10];
        this.addToCalendarButton = (Button) views[11];
        this.charityDocumentLink = (TextView) views[12];
        this.bottomSheetDivider = (View) views[13];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. The root is added to it in the next step
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.order_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderBottomSheetBinding bind(@NonNull View rootView) {
        int[] ids = {
            R.id.icon,
            R.id.title,
            R.id.statusText,
            R.id.orderIdLabel,
            R.id.orderIdView,
            R.id.ratingContainer,
            R.id.orderImage,
            R.id.storeLogo,
            R.id.contentContainer,
            R.id.orderRedeemerText,
            R.id.cancellationInformation,
            R.id.addToCalendarButton,
            R.id.charityDocumentLink,
            R.id.bottomSheetDivider
        };
        // Sized from ids so the array and the id list always have the same length, though the
        // constructor still reads fixed indexes 0 to 13.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Reports the first view the layout lacks.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must be a ConstraintLayout for this cast. Every slot in views is non-null by
        // now, since the loop throws on the first null.
        return new OrderBottomSheetBinding((ConstraintLayout) rootView, views);
    }
}
