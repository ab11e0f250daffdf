/*
 * Builds the holder for the manufacturer checkout overview layout. inflate creates the layout and
 * passes its root to bind, which looks up nineteen views by id in a fixed nesting order and throws
 * on the first one that isn't there. Only when every lookup succeeds does bind call the private
 * constructor, which stores each view and stores the payment methods row a second time. The holder
 * keeps references only, so its fields stay tied to that one inflated tree, and each new inflate
 * or bind gives a new holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the manufacturer checkout overview, built through inflate.
 */
public final class OverviewBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public fields are assigned once in the constructor and never changed. Each is non-null,
     * since bind throws before constructing if any lookup fails.
     */
    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final TextView parcelTitle;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView quantityInfo;

    @NonNull
    public final TextView timeField;

    @NonNull
    public final TextView deliveryDetails;

    @NonNull
    public final LinearLayout descriptionInfo;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView streetName;

    @NonNull
    public final TextView streetNameTwo;

    @NonNull
    public final TextView city;

    @NonNull
    public final TextView emailInfo;

    @NonNull
    public final ImageView phoneIcon;

    @NonNull
    public final TextView phoneInfo;

    /**
     * Held as a TextView despite its name, so the view under this id in the layout must be a
     * TextView or a subclass of it; the same holds for adressEditBtn.
     */
    @NonNull
    public final TextView infoEditBtn;

    @NonNull
    public final TextView adressEditBtn;

    @NonNull
    public final LinearLayout llPaymentMethods;

    /** The payment icon row again, under the name its layout listener uses. */
    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final Button btnPaymentOther;

    @NonNull
    public final Button btnBuy;

    /**
     * Takes nineteen views plus the root. Parameter order must match the call in bind, and since
     * many parameters are TextViews, the compiler won't catch two of them swapped.
     */
    private OverviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibBack, @NonNull TextView parcelTitle, @NonNull TextView priceLabel, @NonNull TextView quantityInfo, @NonNull TextView timeField, @NonNull TextView deliveryDetails, @NonNull LinearLayout descriptionInfo, @NonNull TextView nameTv, @NonNull TextView streetName, @NonNull TextView streetNameTwo, @NonNull TextView city, @NonNull TextView emailInfo, @NonNull ImageView phoneIcon, @NonNull TextView phoneInfo, @NonNull TextView infoEditBtn, @NonNull TextView adressEditBtn, @NonNull LinearLayout llPaymentMethods, @NonNull Button btnPaymentOther, @NonNull Button btnBuy) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.parcelTitle = parcelTitle;
        this.priceLabel = priceLabel;
        this.quantityInfo = quantityInfo;
        this.timeField = timeField;
        this.deliveryDetails = deliveryDetails;
        this.descriptionInfo = descriptionInfo;
        this.nameTv = nameTv;
        this.streetName = streetName;
        this.streetNameTwo = streetNameTwo;
        this.city = city;
        this.emailInfo = emailInfo;
        this.phoneIcon = phoneIcon;
        this.phoneInfo = phoneInfo;
        this.infoEditBtn = infoEditBtn;
        this.adressEditBtn = adressEditBtn;
        this.llPaymentMethods = llPaymentMethods;
        // iconLayout gets the very same LinearLayout object as llPaymentMethods, so changes made
        // through either field act on one view.
        this.iconLayout = llPaymentMethods;
        this.btnPaymentOther = btnPaymentOther;
        this.btnBuy = btnBuy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent supplies only layout params. The view is added
        // below when attachToParent is true.
        View root = inflater.inflate(R.layout.manufacture_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverviewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // Each lookup runs only if the one before it found its view, so the checks go from ibBack
        // first to btnBuy last.
        id = R.id.ibBack;
        // findChildViewById searches the children of rootView and their descendants, not rootView
        // itself, so the root's own id can't satisfy any of these lookups.
        ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
        if (ibBack != null) {
            id = R.id.parcelTitle;
            TextView parcelTitle = ViewBindings.findChildViewById(rootView, id);
            if (parcelTitle != null) {
                id = R.id.priceLabel;
                TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
                if (priceLabel != null) {
                    id = R.id.quantityInfo;
                    TextView quantityInfo = ViewBindings.findChildViewById(rootView, id);
                    if (quantityInfo != null) {
                        id = R.id.timeField;
                        TextView timeField = ViewBindings.findChildViewById(rootView, id);
                        if (timeField != null) {
                            id = R.id.deliveryDetails;
                            TextView deliveryDetails = ViewBindings.findChildViewById(rootView, id);
                            if (deliveryDetails != null) {
                                id = R.id.descriptionInfo;
                                // The generic lookup casts at this assignment. If the layout puts
                                // some other widget under this id, bind throws a
                                // ClassCastException here rather than the missing-view error at
                                // the end.
                                LinearLayout descriptionInfo = ViewBindings.findChildViewById(rootView, id);
                                if (descriptionInfo != null) {
                                    id = R.id.nameTv;
                                    TextView nameTv = ViewBindings.findChildViewById(rootView, id);
                                    if (nameTv != null) {
                                        id = R.id.streetName;
                                        TextView streetName = ViewBindings.findChildViewById(rootView, id);
                                        if (streetName != null) {
                                            id = R.id.streetNameTwo;
                                            TextView streetNameTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (streetNameTwo != null) {
                                                id = R.id.city;
                                                TextView city = ViewBindings.findChildViewById(rootView, id);
                                                if (city != null) {
                                                    id = R.id.emailInfo;
                                                    TextView emailInfo = ViewBindings.findChildViewById(rootView, id);
                                                    if (emailInfo != null) {
                                                        id = R.id.phoneIcon;
                                                        ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (phoneIcon != null) {
                                                            id = R.id.phoneInfo;
                                                            TextView phoneInfo = ViewBindings.findChildViewById(rootView, id);
                                                            if (phoneInfo != null) {
                                                                id = R.id.infoEditBtn;
                                                                TextView infoEditBtn = ViewBindings.findChildViewById(rootView, id);
                                                                if (infoEditBtn != null) {
                                                                    id = R.id.adressEditBtn;
                                                                    TextView adressEditBtn = ViewBindings.findChildViewById(rootView, id);
                                                                    if (adressEditBtn != null) {
                                                                        id = R.id.llPaymentMethods;
                                                                        LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
                                                                        // llPaymentMethods is checked once. The constructor
                                                                        // copies it into both llPaymentMethods and
                                                                        // iconLayout, so iconLayout has no lookup of its
                                                                        // own.
                                                                        if (llPaymentMethods != null) {
                                                                            id = R.id.btnPaymentOther;
                                                                            Button btnPaymentOther = ViewBindings.findChildViewById(rootView, id);
                                                                            if (btnPaymentOther != null) {
                                                                                id = R.id.btnBuy;
                                                                                Button btnBuy = ViewBindings.findChildViewById(rootView, id);
                                                                                if (btnBuy != null) {
                                                                                    // Reached only when all nineteen views were found.
                                                                                    // The cast needs the root to be a ConstraintLayout.
                                                                                    return new OverviewBinding((ConstraintLayout) rootView, ibBack, parcelTitle, priceLabel, quantityInfo, timeField, deliveryDetails, descriptionInfo, nameTv, streetName, streetNameTwo, city, emailInfo, phoneIcon, phoneInfo, infoEditBtn, adressEditBtn, llPaymentMethods, btnPaymentOther, btnBuy);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control falls out of the nested ifs with id set to the failing lookup. For example, a
        // layout without phoneIcon yields a message naming phoneIcon, and nothing after it is
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
