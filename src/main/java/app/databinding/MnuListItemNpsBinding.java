/*
 * Holds the rating view of a rating row in the item list as a data-binding object with no
 * variables. mapBindings fills a two-slot array from the inflated tree, and the private
 * constructor takes the rating view from slot 1, tags the root with the binding, then calls
 * invalidateAll to schedule a rebind. executeBindings sets nothing on the views and only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

/**
 * Binding for the rating row of the manufacturer item list; it has no variables.
 */
public final class MnuListItemNpsBinding extends ViewDataBinding {
    /**
     * Id-to-slot map read by mapBindings; only ratingView is listed, at slot 1, after the root at
     * slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    @NonNull
    public final NpsRatingView ratingView;

    static {
        sViewsWithIds.put(R.id.ratingView, 1);
    }

    public MnuListItemNpsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MnuListItemNpsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ratingView = (NpsRatingView) bindings[1];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static MnuListItemNpsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the rating-row layout with no parent and attach false, so the returned root is
        // not attached to any view group.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mnu_list_item_nps, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 rather than clearing keeps hasPendingBindings true until executeBindings
            // runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
