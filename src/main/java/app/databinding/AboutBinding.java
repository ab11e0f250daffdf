/*
 * Binds a layout that has no variables. The constructor sorts the layout's views into slots by id,
 * hands two of them to the base class, checks the types of the others and tags the root view with
 * this binding. A single dirty-flag word records whether a rebind is pending. executeBindings only
 * clears that word, because there is nothing to write into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class AboutBinding extends AboutBindingBase {

    /**
     * Each id is paired with its index in the array that mapBindings returns. Index 0 belongs to
     * the root view, so numbering starts at 1.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * All bits are set at creation. The constructor's invalidateAll then replaces this with 1, so
     * the binding reads as pending from the start.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(com.app.tgtg.R.id.aboutLayout, 1);
        idToIndex.put(com.app.tgtg.R.id.ivAboutLeft, 2);
        idToIndex.put(com.app.tgtg.R.id.ivAboutRight, 3);
        idToIndex.put(com.app.tgtg.R.id.aboutTv, 4);
    }

    public AboutBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView) {
        // Five slots in all: the root plus the four ids listed above.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, null, idToIndex));
    }

    private AboutBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView, Object[] outMap) {
        super(rootView, (TextView) outMap[4], (ConstraintLayout) outMap[1], component);

        // views the binding does not keep are still type-checked
        final ImageView ivAboutLeft = (ImageView) outMap[2];
        final ImageView ivAboutRight = (ImageView) outMap[3];
        final ConstraintLayout rootLayout = (ConstraintLayout) outMap[0];
        rootLayout.setTag(null);

        rootView.setTag(com.app.tgtg.R.id.dataBinding, this);

        invalidateAll();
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
