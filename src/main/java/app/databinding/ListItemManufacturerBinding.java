/*
 * Data-binding class for the list_item_manufacturer row. The public constructor has
 * ViewDataBinding.mapBindings collect the layout's views into a 12-slot array, using sViewsWithIds
 * to route ids to slots 1 to 11, then copies those slots into typed fields. The layout has no
 * variables or observed fields, so the binding logic comes down to the dirty flag. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for a manufacturer item row in the item list; it has no variables.
 */
public final class ListItemManufacturerBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry, so it is not
     * filled from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is already true before the
     * constructor's invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivStoreCoverImage;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvDeliveryLabel;

    @NonNull
    public final LinearLayout statusView;

    @NonNull
    public final TextView tvLimited;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOriginalPrice;

    static {
        sViewsWithIds.put(R.id.clRoot, 1);
        sViewsWithIds.put(R.id.ivStoreCoverImage, 2);
        sViewsWithIds.put(R.id.ivStatus, 3);
        sViewsWithIds.put(R.id.tvStoreName, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvDescription, 6);
        sViewsWithIds.put(R.id.tvDeliveryLabel, 7);
        sViewsWithIds.put(R.id.statusView, 8);
        sViewsWithIds.put(R.id.tvLimited, 9);
        sViewsWithIds.put(R.id.tvPrice, 10);
        sViewsWithIds.put(R.id.tvOriginalPrice, 11);
    }

    public ListItemManufacturerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 plus the 11 ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ListItemManufacturerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clRoot = (ConstraintLayout) bindings[1];
        this.ivStoreCoverImage = (ImageView) bindings[2];
        this.ivStatus = (ImageView) bindings[3];
        this.tvStoreName = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[5];
        this.tvDescription = (TextView) bindings[6];
        this.tvDeliveryLabel = (TextView) bindings[7];
        this.statusView = (LinearLayout) bindings[8];
        this.tvLimited = (TextView) bindings[9];
        this.tvPrice = (TextView) bindings[10];
        this.tvOriginalPrice = (TextView) bindings[11];
        ((View) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets data-binding lookups fetch this object
        // back from the root view later.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @NonNull
    public static ListItemManufacturerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, through inflateInternal with the default
        // binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_manufacturer, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock, so a rebind requested from
        // another thread sees a consistent value.
        synchronized (this) {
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

    /**
     * No observable fields are registered, since the local field count passed to super is 0. A
     * field change therefore never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag to 0 is the whole binding pass: no view is written. Afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
