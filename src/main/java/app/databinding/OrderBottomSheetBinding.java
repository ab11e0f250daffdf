package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the order status bottom sheet, built through bind.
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

    private OrderBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView statusText, @NonNull TextView orderIdLabel, @NonNull TextView orderIdView, @NonNull LinearLayout ratingContainer) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.statusText = statusText;
        this.orderIdLabel = orderIdLabel;
        this.orderIdView = orderIdView;
        this.ratingContainer = ratingContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBottomSheetBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.statusText;
                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                if (statusText != null) {
                    id = R.id.orderIdLabel;
                    TextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
                    if (orderIdLabel != null) {
                        id = R.id.orderIdView;
                        TextView orderIdView = ViewBindings.findChildViewById(rootView, id);
                        if (orderIdView != null) {
                            id = R.id.ratingContainer;
                            LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
                            if (ratingContainer != null) {
                                return new OrderBottomSheetBinding((ConstraintLayout) rootView, icon, title, statusText, orderIdLabel, orderIdView, ratingContainer);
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
