/*
 * Binds the order_view layout, which has no variables. The constructor fills seven slots, builds a
 * nested toolbar binding from slot 2 when that slot is filled, and passes the main views to the
 * base class. When slot 3 is filled, it walks a chain of required child lookups inside it and
 * throws on the first one that is missing. After that the binding tags the root and marks itself
 * dirty. executeBindings has nothing to bind and only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import androidx.viewbinding.ViewBindings;

public final class OrderViewBinding extends OrderViewBindingBase {

    /**
     * Only slots 2, 4, 5 and 6 are found by id through this table. Slots 1 and 3 have no entry
     * here, and slot 0 is the root.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * -1 marks all bits dirty. The constructor's invalidateAll sets it to 1, and executeBindings
     * clears it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(com.app.tgtg.R.id.toolbar, 2);
        idToIndex.put(com.app.tgtg.R.id.rvOrder, 4);
        idToIndex.put(com.app.tgtg.R.id.dimView, 5);
        idToIndex.put(com.app.tgtg.R.id.tooltip, 6);
    }

    public OrderViewBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView) {
        // Seven slots, 0 through 6, which matches the highest index read below.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, null, idToIndex));
    }

    private OrderViewBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView, Object[] outMap) {
        // If the toolbar slot is empty, null is passed on instead of a ToolbarBinding.
        super(component, rootView, (ImageView) outMap[5], (CoordinatorLayout) outMap[0], (RecyclerView) outMap[4],
                outMap[2] != null ? ToolbarBinding.bind((View) outMap[2]) : null, (LinearLayout) outMap[6]);

        // the included redeem sheet must contain all of its required views
        final Object redeemInclude = outMap[3];
        // The label lets the innermost success jump past the throw below. break redeemCheck leaves
        // the whole if block, so the exception runs only when some lookup in the chain has failed.
        redeemCheck:
        if (redeemInclude != null) {
            final View redeemView = (View) redeemInclude;
            // viewId is set before each lookup so the error names the first missing id. For
            // example, if animationView is found but animationViewStep2 is not, the message
            // carries the resource name of animationViewStep2.
            int viewId = com.app.tgtg.R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.animationView);
            if (animationView != null) {
                viewId = com.app.tgtg.R.id.animationViewStep2;
                LottieAnimationView animationViewStep2 = (LottieAnimationView) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.animationViewStep2);
                if (animationViewStep2 != null) {
                    viewId = com.app.tgtg.R.id.bigOrderIdRedeem;
                    TextView bigOrderIdRedeem = (TextView) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.bigOrderIdRedeem);
                    if (bigOrderIdRedeem != null) {
                        viewId = com.app.tgtg.R.id.collectionConfirmedLayout;
                        LinearLayout collectionConfirmedLayout = (LinearLayout) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.collectionConfirmedLayout);
                        if (collectionConfirmedLayout != null) {
                            viewId = com.app.tgtg.R.id.imClose;
                            ImageView imClose = (ImageView) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.imClose);
                            if (imClose != null) {
                                viewId = com.app.tgtg.R.id.infoTitle;
                                TextView infoTitle = (TextView) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.infoTitle);
                                if (infoTitle != null) {
                                    // The included root must itself be a CoordinatorLayout. Any
                                    // other type fails here with ClassCastException before the
                                    // remaining lookups run.
                                    CoordinatorLayout redeemLayout = (CoordinatorLayout) redeemView;
                                    viewId = com.app.tgtg.R.id.orderInfoView;
                                    RelativeLayout orderInfoView = (RelativeLayout) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.orderInfoView);
                                    if (orderInfoView != null) {
                                        viewId = com.app.tgtg.R.id.orderRedeemer;
                                        OrderRedeemer orderRedeemer = (OrderRedeemer) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.orderRedeemer);
                                        if (orderRedeemer != null) {
                                            viewId = com.app.tgtg.R.id.storeNameBottomSheet;
                                            TextView storeNameBottomSheet = (TextView) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.storeNameBottomSheet);
                                            if (storeNameBottomSheet != null) {
                                                viewId = com.app.tgtg.R.id.tapToCollectBtn;
                                                Button tapToCollectBtn = (Button) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.tapToCollectBtn);
                                                if (tapToCollectBtn != null) {
                                                    viewId = com.app.tgtg.R.id.tapToCollectView;
                                                    LinearLayout tapToCollectView = (LinearLayout) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.tapToCollectView);
                                                    if (tapToCollectView != null) {
                                                        viewId = com.app.tgtg.R.id.tvBottomSheetQuantityLabel;
                                                        TextView tvBottomSheetQuantityLabel = (TextView) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.tvBottomSheetQuantityLabel);
                                                        if (tvBottomSheetQuantityLabel != null) {
                                                            viewId = com.app.tgtg.R.id.tvBottomsheetItemName;
                                                            TextView tvBottomsheetItemName = (TextView) ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.tvBottomsheetItemName);
                                                            if (tvBottomsheetItemName != null) {
                                                                viewId = com.app.tgtg.R.id.viewRedeem;
                                                                // Looked up as a plain View, so a view of any type
                                                                // with this id satisfies the check.
                                                                View viewRedeem = ViewBindings.findChildViewById(redeemView, com.app.tgtg.R.id.viewRedeem);
                                                                if (viewRedeem != null) {
                                                                    // All fourteen required views were found. None of
                                                                    // them is kept; the walk only proves that the
                                                                    // included layout is complete.
                                                                    break redeemCheck;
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
            // Reached only inside the non-null branch, after a lookup returned null. The message
            // is the fixed prefix followed by the resource name for viewId.
            final String format = "Missing required view with ID: ";
            String resourceName = redeemView.getResources().getResourceName(viewId);
            throw new NullPointerException(format + resourceName);
        }

        // Slot 1 must hold a RelativeLayout and must be filled, because its tag is cleared
        // unconditionally.
        final RelativeLayout parentLayout = (RelativeLayout) outMap[1];
        parentLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the dataBinding key, so it can be fetched back
        // from the view.
        rootView.setTag(com.app.tgtg.R.id.dataBinding, this);
        this.invalidateAll();

    }



    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int internalId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
