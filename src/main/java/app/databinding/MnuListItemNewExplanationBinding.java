/*
 * Holds the header text and info icon of an explanation row as a data-binding object with no
 * variables. The public constructor has mapBindings fill an array from the inflated tree, and the
 * private one takes each view from its fixed slot. executeBindings only clears the dirty flag, as
 * there is no value to push into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for the explanation header of the manufacturer item list; it has no variables.
 */
public final class MnuListItemNewExplanationBinding extends ViewDataBinding {
    /**
     * Maps child view ids to slots of the array mapBindings fills: tvHeader to 1 and ivInfo to 2,
     * with slot 0 left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 1 and executeBindings
     * sets it to 0, so hasPendingBindings is true until a bind runs.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final ImageView ivInfo;

    static {
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivInfo, 2);
    }

    public MnuListItemNewExplanationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 3 slots, one for the root and one for each mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MnuListItemNewExplanationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvHeader = (TextView) bindings[1];
        this.ivInfo = (ImageView) bindings[2];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static MnuListItemNewExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.mnu_list_item_new_explanation, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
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
