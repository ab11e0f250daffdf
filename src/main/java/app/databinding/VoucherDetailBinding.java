/*
 * Binds the voucher detail layout to typed fields in the same way as the other view bindings:
 * inflate creates the tree from R.layout.voucher_detail, bind finds the eleven required children,
 * and the private constructor stores them. The toolbar is an included layout, so bind turns its
 * view into a nested ToolbarBinding rather than keeping the raw view. If any child is missing,
 * bind throws, naming the first one it could not find, so a returned binding always has every
 * field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the voucher detail screen, built through inflate.
 */
public final class VoucherDetailBinding implements ViewBinding {
    /**
     * The inflated top view, cast from the view handed to bind; any other root type fails there
     * with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included toolbar, built by ToolbarBinding.bind from the view with id
     * toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvStatusBanner;

    @NonNull
    public final TextView tvVoucherTitle;

    @NonNull
    public final TextView tvMealCount;

    @NonNull
    public final TextView tvMaxPrice;

    @NonNull
    public final TextView tvValidDate;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvViewAdditionalDetails;

    @NonNull
    public final TextView tvTermsLink;

    @NonNull
    public final Button btnUseVoucher;

    /**
     * Private, so instances exist only through bind, after every lookup has succeeded.
     */
    private VoucherDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull ImageView ivImage, @NonNull TextView tvStatusBanner, @NonNull TextView tvVoucherTitle, @NonNull TextView tvMealCount, @NonNull TextView tvMaxPrice, @NonNull TextView tvValidDate, @NonNull TextView tvDescription, @NonNull TextView tvViewAdditionalDetails, @NonNull TextView tvTermsLink, @NonNull Button btnUseVoucher) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivImage = ivImage;
        this.tvStatusBanner = tvStatusBanner;
        this.tvVoucherTitle = tvVoucherTitle;
        this.tvMealCount = tvMealCount;
        this.tvMaxPrice = tvMaxPrice;
        this.tvValidDate = tvValidDate;
        this.tvDescription = tvDescription;
        this.tvViewAdditionalDetails = tvViewAdditionalDetails;
        this.tvTermsLink = tvTermsLink;
        this.btnUseVoucher = btnUseVoucher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoucherDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params that
        // match the parent; when attachToParent is true, parent must not be null, because addView
        // is called on it.
        View root = inflater.inflate(R.layout.voucher_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoucherDetailBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // The toolbar is bound before the next lookup runs, so the included layout is bound
            // even if a later view turns out to be missing and the method then throws.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage != null) {
                id = R.id.tvStatusBanner;
                TextView tvStatusBanner = ViewBindings.findChildViewById(rootView, id);
                if (tvStatusBanner != null) {
                    id = R.id.tvVoucherTitle;
                    TextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvVoucherTitle != null) {
                        id = R.id.tvMealCount;
                        TextView tvMealCount = ViewBindings.findChildViewById(rootView, id);
                        if (tvMealCount != null) {
                            id = R.id.tvMaxPrice;
                            TextView tvMaxPrice = ViewBindings.findChildViewById(rootView, id);
                            if (tvMaxPrice != null) {
                                id = R.id.tvValidDate;
                                TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
                                if (tvValidDate != null) {
                                    id = R.id.tvDescription;
                                    TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                                    if (tvDescription != null) {
                                        id = R.id.tvViewAdditionalDetails;
                                        TextView tvViewAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
                                        if (tvViewAdditionalDetails != null) {
                                            id = R.id.tvTermsLink;
                                            TextView tvTermsLink = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTermsLink != null) {
                                                id = R.id.btnUseVoucher;
                                                Button btnUseVoucher = ViewBindings.findChildViewById(rootView, id);
                                                if (btnUseVoucher != null) {
                                                    // Reached only after all eleven lookups returned
                                                    // views, taken in the order of the constructor's
                                                    // parameters.
                                                    return new VoucherDetailBinding((ConstraintLayout) rootView, toolbar, ivImage, tvStatusBanner, tvVoucherTitle, tvMealCount, tvMaxPrice, tvValidDate, tvDescription, tvViewAdditionalDetails, tvTermsLink, btnUseVoucher);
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
        // id holds the last id tried: with tvMaxPrice absent, for instance, the lookups for
        // toolbar through tvMealCount succeeded, id is R.id.tvMaxPrice, and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
