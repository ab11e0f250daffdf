/*
 * Connects the home screen layout to its views through Android data binding. The static table
 * gives each id'd view a slot; mapBindings fills a 17-slot array from the root, and the private
 * constructor casts the slots into the superclass's parameters. Slots 2 and 3 are turned into
 * their own bindings after each required child has been found. The layout has no variables or
 * observable fields, so a binding pass only clears dirtyFlags, while invalidateAll sets the flag
 * and asks for a rebind, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class HomeActivityBinding extends MainActivityBinding {
    /** The Data Binding sparse integer. */
    public static final SparseIntArray dataBinding = new SparseIntArray();

    static {
        dataBinding.put(R.id.postPurchasePopup, 2);
        dataBinding.put(R.id.timedTooltip, 3);
        dataBinding.put(R.id.coordinator_layout, 4);
        dataBinding.put(R.id.content_frame, 5);
        dataBinding.put(R.id.topView, 6);
        dataBinding.put(R.id.backgroundView, 7);
        dataBinding.put(R.id.alertBanner, 8);
        dataBinding.put(R.id.tooltipContainer, 9);
        dataBinding.put(R.id.bottomNavigationBar, 10);
        dataBinding.put(R.id.onboardingTooltipContainer, 11);
        dataBinding.put(R.id.messageBar, 12);
        dataBinding.put(R.id.loaderContainer, 13);
        dataBinding.put(R.id.loaderAnimation, 14);
        dataBinding.put(R.id.guideline2, 15);
        dataBinding.put(R.id.navigationDrawer, 16);
    }

    /**
     * Any nonzero value means bindings are pending; it starts at -1, so a new binding reports
     * pending work until executeBindings runs.
     */
    public long dirtyFlags = -1;

    public HomeActivityBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, covering slots 0 through 16; adding a table entry with a higher
        // index needs a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, dataBinding));
    }

    private HomeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must match the superclass constructor's parameters; a slot holding a
        // view of another class fails with ClassCastException at this point.
        super(bindingComponent, root, (AlertBanner) bindings[8], (View) bindings[7],
                (BottomNavigationView) bindings[10], (FrameLayout) bindings[5], (DrawerLayout) bindings[0],
                (ConstraintLayout) bindings[13], (MessageBarView) bindings[12], (NavigationView) bindings[16],
                (FrameLayout) bindings[11], bindPostPurchasePopup(bindings[2]), bindTimedTooltip(bindings[3]),
                (FrameLayout) bindings[9], (View) bindings[6]);
        drawerLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Keeps this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and requests the first binding pass, so hasPendingBindings is
        // true right after construction.
        invalidateAll();
    }

    // Binds the included post-purchase popup; null when the layout has none.
    private static PostPurchasePopupBinding bindPostPurchasePopup(Object included) {
        // A null slot yields a null binding; only a popup that is present but incomplete throws.
        if (included != null) {
            View view = (View) included;
            // The included view itself must be a ConstraintLayout; it is passed as both of the
            // binding's first two arguments.
            ConstraintLayout popupRoot = (ConstraintLayout) view;
            // id always names the child being checked, so when a lookup returns null the exception
            // names that child; for example, a missing ivClose gives a message ending in ivClose's
            // resource name.
            int id = R.id.ivBottomIcon;
            ImageView ivBottomIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBottomIcon);
            if (ivBottomIcon != null) {
                id = R.id.ivClose;
                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                if (ivClose != null) {
                    id = R.id.ivMnuIcon;
                    ImageView ivMnuIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMnuIcon);
                    if (ivMnuIcon != null) {
                        id = R.id.ivTopIcon;
                        ImageView ivTopIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTopIcon);
                        if (ivTopIcon != null) {
                            id = R.id.ivTriangle;
                            ImageView ivTriangle = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTriangle);
                            if (ivTriangle != null) {
                                id = R.id.svPopupBox;
                                BottomFadingScrollView svPopupBox = (BottomFadingScrollView) ViewBindings.findChildViewById(view, R.id.svPopupBox);
                                if (svPopupBox != null) {
                                    id = R.id.tvBottomText;
                                    TextView tvBottomText = (TextView) ViewBindings.findChildViewById(view,
                                            R.id.tvBottomText);
                                    if (tvBottomText != null) {
                                        id = R.id.tvMnuText;
                                        TextView tvMnuText = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.tvMnuText);
                                        if (tvMnuText != null) {
                                            id = R.id.tvPopupTitle;
                                            TextView tvPopupTitle = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.tvPopupTitle);
                                            if (tvPopupTitle != null) {
                                                id = R.id.tvTopText;
                                                TextView tvTopText = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tvTopText);
                                                if (tvTopText != null) {
                                                    // Reached only when all ten children are found; the
                                                    // argument order follows the popup binding's
                                                    // constructor.
                                                    return new PostPurchasePopupBinding(popupRoot, popupRoot,
                                                            ivBottomIcon, ivClose, ivMnuIcon, ivTopIcon, ivTriangle,
                                                            svPopupBox, tvBottomText, tvMnuText, tvPopupTitle,
                                                            tvTopText);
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
            // getResourceName turns the failing id into its resource name for the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return null;
    }

    // Binds the included timed tooltip; null when the layout has none.
    private static OverlayBinding bindTimedTooltip(Object included) {
        if (included != null) {
            View view = (View) included;
            int id = R.id.dialogPointerView;
            View dialogPointerView = ViewBindings.findChildViewById(view, R.id.dialogPointerView);
            if (dialogPointerView != null) {
                id = R.id.mainBackground;
                ConstraintLayout mainBackground = (ConstraintLayout) ViewBindings.findChildViewById(view,
                        R.id.mainBackground);
                if (mainBackground != null) {
                    id = R.id.timedTooltipTV;
                    TextView timedTooltipTV = (TextView) ViewBindings.findChildViewById(view, R.id.timedTooltipTV);
                    if (timedTooltipTV != null) {
                        id = R.id.tooltip;
                        // tooltip must be present, but it is only checked and never stored or
                        // passed on.
                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.tooltip) != null) {
                            // The root cast happens only after the first four children are found,
                            // unlike the popup, where it happens first.
                            ConstraintLayout tooltipRoot = (ConstraintLayout) view;
                            id = R.id.tooltipGuideline;
                            Guideline tooltipGuideline = (Guideline) ViewBindings.findChildViewById(view,
                                    R.id.tooltipGuideline);
                            if (tooltipGuideline != null) {
                                return new OverlayBinding(tooltipRoot, dialogPointerView, mainBackground,
                                        timedTooltipTV, tooltipGuideline);
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return null;
    }

    @Override
    public final void executeBindings() {
        // No variables are bound, so a pass only marks the binding clean; the lock is the same one
        // that invalidateAll and hasPendingBindings use.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object component, final int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
