/*
 * Concrete binding for the tracking consent screen that keeps two switches, a title and three
 * views' visibility in step with TrackingConsentViewModel. Changes arrive in two ways.
 * setViewModel marks the model dirty, and the model's consent LiveData, registered as local field
 * 0, reports changes through onFieldChange. Both set bits in dirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the flags, recomputes only what the set bits require
 * and writes the results to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentViewModel;

import app.consent.ConsentState;

/**
 * Binding for the tracking consent screen, with switches for the optional cookie categories.
 */
public final class TrackingConsentFragmentBinding extends TrackingConsentBinding2 {
    public static final SparseIntArray sIdsToViewIds = new SparseIntArray();

    // Bit 1: consent state changed, bit 2: view model changed, bit 4: full rebind.
    public long dirtyFlags = -1L;

    static {
        sIdsToViewIds.put(com.app.tgtg.R.id.toolbar, 7);
        sIdsToViewIds.put(com.app.tgtg.R.id.toolBarBorder, 8);
        sIdsToViewIds.put(com.app.tgtg.R.id.scrollView, 9);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvTrackingConsentDesc, 10);
        sIdsToViewIds.put(com.app.tgtg.R.id.view1, 11);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvMandatoryCookies, 12);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvTechnicallyNecessary, 13);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvTechnicallyNecessaryDesc, 14);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvTechnicallyNecessaryReadMore, 15);
        sIdsToViewIds.put(com.app.tgtg.R.id.view2, 16);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvOptionalCookies, 17);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvMarketing, 18);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvMarketingDesc, 19);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvMarketingReadMore, 20);
        sIdsToViewIds.put(com.app.tgtg.R.id.view4, 21);
        sIdsToViewIds.put(com.app.tgtg.R.id.trackingInfoIcon, 22);
        sIdsToViewIds.put(com.app.tgtg.R.id.bottomView, 23);
        sIdsToViewIds.put(com.app.tgtg.R.id.btnAcceptAll, 24);
        sIdsToViewIds.put(com.app.tgtg.R.id.btnAllowSelection, 25);
        sIdsToViewIds.put(com.app.tgtg.R.id.bottomNavShadow, 26);
        sIdsToViewIds.put(com.app.tgtg.R.id.shareButton, 27);
    }

    public TrackingConsentFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root, six bound views and twenty-one mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sIdsToViewIds));
    }

    private TrackingConsentFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Super arguments come from these slots: the accept and allow buttons from mapped ids 24
        // and 25, close button 2, back button 1, bottom layout 6, optional switch 5, marketing
        // switch 4, title 3, and the two read-more texts from 20 and 15. Slots 1 to 6 have no
        // entry in sIdsToViewIds.
        super(bindingComponent, root, (Button) bindings[24], (Button) bindings[25], (ImageButton) bindings[2],
                (AppCompatImageButton) bindings[1], (LinearLayout) bindings[6], (Switch) bindings[5],
                (Switch) bindings[4], (TextView) bindings[3], (TextView) bindings[20], (TextView) bindings[15]);
        // shareButton is the one base-class view field the super constructor does not set, so it
        // is assigned here, directly after.
        this.shareButton = (ImageButton) bindings[27];
        ImageView bottomNavShadow = (ImageView) bindings[26];
        LinearLayout bottomView = (LinearLayout) bindings[23];
        ScrollView scrollView = (ScrollView) bindings[9];
        View toolBarBorder = (View) bindings[8];
        ConstraintLayout toolbar = (ConstraintLayout) bindings[7];
        ImageView trackingInfoIcon = (ImageView) bindings[22];
        TextView mandatoryCookiesView = (TextView) bindings[12];
        TextView marketingView = (TextView) bindings[18];
        TextView marketingDescView = (TextView) bindings[19];
        TextView optionalCookiesView = (TextView) bindings[17];
        TextView necessaryView = (TextView) bindings[13];
        TextView necessaryDescView = (TextView) bindings[14];
        TextView consentDescView = (TextView) bindings[10];
        View firstDivider = (View) bindings[11];
        View secondDivider = (View) bindings[16];
        View thirdDivider = (View) bindings[21];
        // Tags are cleared on the seven views that have no id entry in the map: the views in slots
        // 1 to 6 and the root.
        this.closeButton.setTag(null);
        this.backButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.optionalCookiesSwitch.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.marketingSwitch.setTag(null);
        this.titleView.setTag(null);
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        // invalidateAll replaces the initial -1 with bit 4, so the first executeBindings takes
        // every branch.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock, so a change flagged while the views are
        // being written survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TrackingConsentViewModel viewModel = this.viewModel;
        boolean fromAppStart = false;
        ConsentState consentState = null;
        String title = null;
        boolean notFromAppStart;
        boolean marketingEnabled;
        boolean optionalCookiesEnabled;
        // Mask 7 covers all three bits; mask 6 below covers the view model and full rebind bits.
        // Example: after only a consent change, dirtyFlags is 1. Then 1 & 7 runs this block, but 1
        // & 6 is 0, so the title and visibility are left alone.
        if ((dirtyFlags & 7L) != 0L) {
            long viewModelDirty = dirtyFlags & 6L;
            if (viewModelDirty != 0L) {
                if (viewModel != null) {
                    fromAppStart = viewModel.isFromAppStart();
                } else {
                    fromAppStart = false;
                }
                if (viewModelDirty != 0L) {
                    dirtyFlags |= fromAppStart ? 16L : 8L;
                }
                notFromAppStart = !fromAppStart;
                // The title resource depends on fromAppStart: privacy_tracking_consent_title when
                // true, me_menu_tab_title_legal_cookies_and_data otherwise.
                title = titleView.getResources()
                        .getString(fromAppStart ? com.app.tgtg.R.string.privacy_tracking_consent_title
                        : com.app.tgtg.R.string.me_menu_tab_title_legal_cookies_and_data);
            } else {
                // These placeholders never reach the views, because the block guarded by mask 6
                // below is skipped whenever this branch runs.
                title = null;
                fromAppStart = false;
                notFromAppStart = false;
            }
            androidx.lifecycle.LiveData<ConsentState> consentStateData;
            if (viewModel != null) {
                consentStateData = viewModel.consentState;
            } else {
                consentStateData = null;
            }
            // Registration happens on every pass through this block. A replaced view model's
            // LiveData therefore takes over slot 0, and a null one clears the slot.
            updateLiveDataRegistration(0, consentStateData);
            if (consentStateData != null) {
                consentState = consentStateData.getValue();
            }
            // A missing view model, a missing LiveData or a null value all leave both switches
            // off.
            if (consentState != null) {
                optionalCookiesEnabled = consentState.optedIn;
                marketingEnabled = consentState.marketingEnabled;
            } else {
                optionalCookiesEnabled = false;
                marketingEnabled = false;
            }
        } else {
            optionalCookiesEnabled = false;
            marketingEnabled = false;
            notFromAppStart = false;
        }
        // The close button receives fromAppStart, while the back button and bottom layout receive
        // its negation, so the two groups always get opposite values.
        if ((6L & dirtyFlags) != 0L) {
            app.ui.extensions.ViewExtensions.setVisible(this.closeButton, fromAppStart);
            app.ui.extensions.ViewExtensions.setVisible(this.backButton, notFromAppStart);
            app.ui.extensions.ViewExtensions.setVisible(this.bottomLayout, notFromAppStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Each switch is written only when its checked state differs from the consent value.
            // Example: with optedIn true, marketingEnabled false and both switches off, only the
            // optional switch changes.
            CompoundButton optionalSwitch = this.optionalCookiesSwitch;
            if (optionalSwitch.isChecked() != optionalCookiesEnabled) {
                optionalSwitch.setChecked(optionalCookiesEnabled);
            }
            CompoundButton marketingToggle = this.marketingSwitch;
            if (marketingToggle.isChecked() != marketingEnabled) {
                marketingToggle.setChecked(marketingEnabled);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 4 replaces any bits already pending. Bit 4 alone passes both masks in
            // executeBindings, so no pending work is lost.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the consent LiveData, is observed; changes from other ids are
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.LiveData consentStateData = (androidx.lifecycle.LiveData) object;
        // Only fieldId 0 marks bit 1. Returning true tells the base class to schedule a rebind for
        // the consent change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(TrackingConsentViewModel viewModel) {
        // The model is stored before bit 2 is set, so a rebind triggered by that flag reads the
        // new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
