/*
 * Concrete data binding for a province list row. It maps the row's views into a six-slot array and
 * passes four of them to DetailBaseBinding. No variables are bound, so executeBindings only clears
 * the pending flag that the constructor's invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public final class ProvinceItemBinding extends DetailBaseBinding {
    public static final SparseIntArray sIdsToViewIds = new SparseIntArray();

    /**
     * Begins as -1 with every bit set. The constructor overwrites it with 1 through invalidateAll,
     * and hasPendingBindings reports true until executeBindings stores 0.
     */
    public long dirtyFlags = -1L;

    static {
        sIdsToViewIds.put(com.app.tgtg.R.id.provinceTextLL, 1);
        sIdsToViewIds.put(com.app.tgtg.R.id.provinceNameTv, 2);
        sIdsToViewIds.put(com.app.tgtg.R.id.provinceAbbreviationTv, 3);
        sIdsToViewIds.put(com.app.tgtg.R.id.selectedIndicatorIv, 4);
        sIdsToViewIds.put(com.app.tgtg.R.id.horizontalLine, 5);
    }

    public ProvinceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sIdsToViewIds));
    }

    private ProvinceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments after root, in order: the abbreviation text (slot 3), the name text (slot 2),
        // the text container (slot 1) and the selected indicator (slot 4).
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[1],
                (ImageView) bindings[4]);
        View horizontalLine = (View) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with R.id.dataBinding lets this binding be looked up from the view
        // later. Slot 0 is this same root, whose plain tag was cleared just before.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
