/*
 * Builds the holder for the payment details layout. Either inflate overload creates the layout and
 * passes its root to bind, which finds twelve children by id in a fixed order and throws on the
 * first missing one. The toolbar is an included layout, so its view goes straight to
 * ToolbarBinding.bind, and the holder that call returns is stored instead of the raw view. Only
 * after all lookups succeed does the private constructor store the references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Plain holder for the payment methods screen, built through inflate.
 */
public final class PaymentDetailViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view, so the toolbar's children are reached through that
     * binding's fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RecyclerView rvActiveVouchers;

    @NonNull
    public final RecyclerView rvPaymentMethods;

    @NonNull
    public final LinearLayout expiredLayout;

    @NonNull
    public final RecyclerView rvExpiredPaymentMethods;

    @NonNull
    public final ConstraintLayout clOtherMethods;

    @NonNull
    public final LinearLayout llAcceptedPaymentTypes;

    @NonNull
    public final TextView tvAddCardLabel;

    @NonNull
    public final ConstraintLayout clAddVoucher;

    @NonNull
    public final TextView tvAddVoucherLabel;

    /**
     * Parameter order must follow the call in bind. Three RecyclerView and two ConstraintLayout
     * parameters share a type, so a swap among them would still compile.
     */
    private PaymentDetailViewBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull LottieAnimationView loadingAnimation, @NonNull ScrollView scrollView, @NonNull RecyclerView rvActiveVouchers, @NonNull RecyclerView rvPaymentMethods, @NonNull LinearLayout expiredLayout, @NonNull RecyclerView rvExpiredPaymentMethods, @NonNull ConstraintLayout clOtherMethods, @NonNull LinearLayout llAcceptedPaymentTypes, @NonNull TextView tvAddCardLabel, @NonNull ConstraintLayout clAddVoucher, @NonNull TextView tvAddVoucherLabel) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.loadingAnimation = loadingAnimation;
        this.scrollView = scrollView;
        this.rvActiveVouchers = rvActiveVouchers;
        this.rvPaymentMethods = rvPaymentMethods;
        this.expiredLayout = expiredLayout;
        this.rvExpiredPaymentMethods = rvExpiredPaymentMethods;
        this.clOtherMethods = clOtherMethods;
        this.llAcceptedPaymentTypes = llAcceptedPaymentTypes;
        this.tvAddCardLabel = tvAddCardLabel;
        this.clAddVoucher = clAddVoucher;
        this.tvAddVoucherLabel = tvAddVoucherLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attach. The root then gets no layout params from a
        // parent and is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDetailViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching. The parent, when given, still supplies layout
        // params, and the view is added just below if attaching was asked for.
        View root = inflater.inflate(R.layout.payment_detail_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentDetailViewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // ToolbarBinding.bind runs as soon as the toolbar view is found, before any of the
            // remaining lookups here.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.loadingAnimation;
            // If the view under this id isn't a LottieAnimationView, this assignment throws a
            // ClassCastException, not the missing-view error below.
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation != null) {
                id = R.id.scrollView;
                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = R.id.rvActiveVouchers;
                    RecyclerView rvActiveVouchers = ViewBindings.findChildViewById(rootView, id);
                    if (rvActiveVouchers != null) {
                        id = R.id.rvPaymentMethods;
                        RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
                        if (rvPaymentMethods != null) {
                            id = R.id.expiredLayout;
                            LinearLayout expiredLayout = ViewBindings.findChildViewById(rootView, id);
                            if (expiredLayout != null) {
                                id = R.id.rvExpiredPaymentMethods;
                                RecyclerView rvExpiredPaymentMethods = ViewBindings.findChildViewById(rootView, id);
                                if (rvExpiredPaymentMethods != null) {
                                    id = R.id.clOtherMethods;
                                    ConstraintLayout clOtherMethods = ViewBindings.findChildViewById(rootView, id);
                                    if (clOtherMethods != null) {
                                        id = R.id.llAcceptedPaymentTypes;
                                        LinearLayout llAcceptedPaymentTypes = ViewBindings.findChildViewById(rootView, id);
                                        if (llAcceptedPaymentTypes != null) {
                                            id = R.id.tvAddCardLabel;
                                            TextView tvAddCardLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (tvAddCardLabel != null) {
                                                id = R.id.clAddVoucher;
                                                ConstraintLayout clAddVoucher = ViewBindings.findChildViewById(rootView, id);
                                                if (clAddVoucher != null) {
                                                    id = R.id.tvAddVoucherLabel;
                                                    TextView tvAddVoucherLabel = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvAddVoucherLabel != null) {
                                                        // The cast needs the root to be a ConstraintLayout.
                                                        // It is reached only when all twelve lookups found
                                                        // their views.
                                                        return new PaymentDetailViewBinding((ConstraintLayout) rootView, toolbar, loadingAnimation, scrollView, rvActiveVouchers, rvPaymentMethods, expiredLayout, rvExpiredPaymentMethods, clOtherMethods, llAcceptedPaymentTypes, tvAddCardLabel, clAddVoucher, tvAddVoucherLabel);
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
        // id holds the failed lookup. For example, a layout lacking clAddVoucher reports
        // clAddVoucher, and tvAddVoucherLabel is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
