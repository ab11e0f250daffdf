/*
 * Concrete data binding for the tracking consent card that links a TrackingConsentViewModel to two
 * switches and an options layout. setViewModel stores the model and marks bit 0x2. executeBindings
 * reads the model's consentState LiveData and registers it as observed field 0, so each new value
 * returns through onFieldChange as bit 0x1. It then copies the marketing and opt-in values onto
 * the switches and sets the options layout's visibility from the model's isFromAppStart.
 * invalidateAll marks bit 0x4, which makes every part be recomputed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentViewModel;
import app.consent.ConsentState;
import app.ui.extensions.ViewExtensions;

public final class TrackingConsentBindingImpl extends TrackingConsentBinding {

    /**
     * Resource id to slot for the views located by id, slots 4 to 23; slots 1 to 3 are absent from
     * the map, and slot 0 is the root CardView.
     */
    public static final SparseIntArray viewIndexMap;

    /**
     * Bits: 0x1 means the consentState value changed, 0x2 means the view model was replaced, and
     * 0x4 means a full invalidation; the constructor's invalidateAll replaces the initial value
     * with 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(com.app.tgtg.R.id.ivClose, 4);
        sparseIntArray.put(com.app.tgtg.R.id.scrollView, 5);
        sparseIntArray.put(com.app.tgtg.R.id.ivLogo, 6);
        sparseIntArray.put(com.app.tgtg.R.id.tvTrackingConsentDesc, 7);
        sparseIntArray.put(com.app.tgtg.R.id.view1, 8);
        sparseIntArray.put(com.app.tgtg.R.id.tvMandatoryCookies, 9);
        sparseIntArray.put(com.app.tgtg.R.id.tvTechnicallyNecessary, 10);
        sparseIntArray.put(com.app.tgtg.R.id.tvTechnicallyNecessaryDesc, 11);
        sparseIntArray.put(com.app.tgtg.R.id.tvTechnicallyNecessaryReadMore, 12);
        sparseIntArray.put(com.app.tgtg.R.id.view2, 13);
        sparseIntArray.put(com.app.tgtg.R.id.tvOptionalCookies, 14);
        sparseIntArray.put(com.app.tgtg.R.id.tvMarketing, 15);
        sparseIntArray.put(com.app.tgtg.R.id.tvMarketingDesc, 16);
        sparseIntArray.put(com.app.tgtg.R.id.tvMarketingReadMore, 17);
        sparseIntArray.put(com.app.tgtg.R.id.view4, 18);
        sparseIntArray.put(com.app.tgtg.R.id.trackingInfoIcon, 19);
        sparseIntArray.put(com.app.tgtg.R.id.bottomView, 20);
        sparseIntArray.put(com.app.tgtg.R.id.btnAcceptAll, 21);
        sparseIntArray.put(com.app.tgtg.R.id.btnAllowSelection, 22);
        sparseIntArray.put(com.app.tgtg.R.id.bottomNavShadow, 23);
    }

    public TrackingConsentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIndexMap));
    }

    private TrackingConsentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] objs) {
        super(
            bindingComponent,
            root,
            (Button) objs[21],
            (Button) objs[22],
            (AppCompatImageView) objs[4],
            (LinearLayout) objs[3],
            (SwitchCompat) objs[2],
            (SwitchCompat) objs[1],
            (TextView) objs[17],
            (TextView) objs[12]);
        // Views without a binding field are still type-checked
        ImageView bottomNavShadow = (ImageView) objs[23];
        LinearLayout bottomView = (LinearLayout) objs[20];
        AppCompatImageView logoView = (AppCompatImageView) objs[6];
        ScrollView scrollView = (ScrollView) objs[5];
        ImageView trackingInfoIcon = (ImageView) objs[19];
        TextView mandatoryCookiesView = (TextView) objs[9];
        TextView marketingView = (TextView) objs[15];
        TextView marketingDescView = (TextView) objs[16];
        TextView optionalCookiesView = (TextView) objs[14];
        TextView technicallyNecessaryView = (TextView) objs[10];
        TextView technicallyNecessaryDescView = (TextView) objs[11];
        TextView trackingConsentDescView = (TextView) objs[7];
        View firstDivider = (View) objs[8];
        View secondDivider = (View) objs[13];
        View thirdDivider = (View) objs[18];
        this.optionsLayout.setTag(null);
        this.firstSwitch.setTag(null);
        CardView cardView = (CardView) objs[0];
        cardView.setTag(null);
        this.secondSwitch.setTag(null);
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4 and drops any bits pending from earlier calls; 0x4 alone is enough
                // because it falls inside both masks that executeBindings tests.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during the view
            // updates sets a fresh bit for the next pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        TrackingConsentViewModel localViewModel1 = this.viewModel;
        boolean localBoolean3 = false;
        // Masks all three bits, so any pending change recomputes the switch values.
        long changedFlags = 7L & dirtyFlagsLocal;
        boolean localBoolean1;
        boolean localBoolean4;
        if (changedFlags != 0L) {
            // Visibility is recomputed only for bit 0x2 or 0x4, since a consent state change alone
            // cannot alter it. With no model the flag is true, and a model whose isFromAppStart
            // returns true makes it false.
            localBoolean1 = (dirtyFlagsLocal & 6L) != 0L
                    ? !(localViewModel1 != null ? localViewModel1.isFromAppStart() : false)
                    : false;
            ConsentState localConsentState2 = null;
            androidx.lifecycle.LiveData<ConsentState> liveData0;
            // A null model yields a null LiveData, and registering null in slot 0 drops any
            // earlier observation.
            if (localViewModel1 != null) {
                liveData0 = localViewModel1.consentState;
            } else {
                liveData0 = null;
            }
            // observe the consent state so changes trigger a rebind
            updateLiveDataRegistration(0, liveData0);
            if (liveData0 != null) {
                localConsentState2 = liveData0.getValue();
            }
            // A missing model, LiveData or current value leaves both switch values false;
            // otherwise the first switch follows marketingEnabled and the second follows optedIn.
            if (localConsentState2 != null) {
                localBoolean3 = localConsentState2.marketingEnabled;
                localBoolean4 = localConsentState2.optedIn;
            } else {
                localBoolean4 = false;
            }
        } else {
            localBoolean1 = false;
            localBoolean4 = false;
        }
        // Same 6 mask as above, so the layout is touched only when its flag was actually
        // recomputed.
        if ((dirtyFlagsLocal & 6L) != 0L) {
            ViewExtensions.setVisible(this.optionsLayout, localBoolean1);
        }
        if (changedFlags != 0L) {
            SwitchCompat firstSwitch = this.firstSwitch;
            // setChecked is called only when the state differs, so a rebind with unchanged consent
            // leaves the switches alone.
            if (firstSwitch.isChecked() != localBoolean3) {
                firstSwitch.setChecked(localBoolean3);
            }
            SwitchCompat secondSwitch = this.secondSwitch;
            if (secondSwitch.isChecked() != localBoolean4) {
                secondSwitch.setChecked(localBoolean4);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the consentState LiveData registered in executeBindings; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConsentState((androidx.lifecycle.LiveData<ConsentState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelConsentState(androidx.lifecycle.LiveData<ConsentState> viewModelConsentState, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which tells the framework to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(TrackingConsentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recompute both the options visibility and the
            // switches.
            dirtyFlags |= 0x2L;
        }
        // Listeners are notified of property id 2 before the rebind is requested.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
