/*
 * Binds a layout that declares no variables. mapBindings fills six slots by id. Two text views and
 * the root go to the base class, and the two image views and the guideline are only type-checked.
 * After that the binding registers itself on the root view and marks itself dirty. executeBindings
 * has nothing to set, so it only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public final class CareersSheetBinding extends CareersSheetBindingBase {

    /**
     * Maps view ids to slots in the array mapBindings fills; slot 0 is the root and is not listed.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * Starts as -1, with all bits set. invalidateAll in the constructor sets it to 1, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(com.app.tgtg.R.id.cardBackground, 1);
        idToIndex.put(com.app.tgtg.R.id.closeBtn, 2);
        idToIndex.put(com.app.tgtg.R.id.careersBody, 3);
        idToIndex.put(com.app.tgtg.R.id.careersTitle, 4);
        idToIndex.put(com.app.tgtg.R.id.helperLine, 5);
    }

    public CareersSheetBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView) {
        // Six slots: index 0 for the root plus the five ids listed above.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 6, null, idToIndex));
    }

    private CareersSheetBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView, Object[] outMap) {
        super(component, rootView, (TextView) outMap[3], (ConstraintLayout) outMap[0], (TextView) outMap[4]);
        // views the binding does not keep are still type-checked
        final ImageView cardBackground = (ImageView) outMap[1];
        final ImageView closeBtn = (ImageView) outMap[2];
        final Guideline helperLine = (Guideline) outMap[5];
        // Clears the root's plain view tag once mapBindings has read it. this.rootLayout comes
        // from the base class, so this line depends on the super call having run first.
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the dataBinding key, so it can be fetched back
        // from the view.
        rootView.setTag(com.app.tgtg.R.id.dataBinding, this);
        this.invalidateAll();

    }



    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 1;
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
