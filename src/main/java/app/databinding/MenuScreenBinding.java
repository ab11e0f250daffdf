/*
 * Concrete binding for a menu layout with a LinearLayout root. mapBindings collects nine views
 * using the static id table, the toolbar slot is wrapped in its own ToolbarBinding, and the menu
 * items are handed to MenuBinding. With no variables, dirtyFlags only marks whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.MenuItemView;

public final class MenuScreenBinding extends MenuBinding {

    public long dirtyFlags;
    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray r = new SparseIntArray();
        viewIndexes = r;
        r.put(com.app.tgtg.R.id.toolbar, 1);
        viewIndexes.put(com.app.tgtg.R.id.svMenuItems, 2);
        viewIndexes.put(com.app.tgtg.R.id.miMyProfile, 3);
        viewIndexes.put(com.app.tgtg.R.id.miPaymentMethods, 4);
        viewIndexes.put(com.app.tgtg.R.id.miNotificationSettings, 5);
        viewIndexes.put(com.app.tgtg.R.id.miUnlockedStores, 6);
        viewIndexes.put(com.app.tgtg.R.id.miLogout, 7);
        viewIndexes.put(com.app.tgtg.R.id.tvVersion, 8);
    }

    public MenuScreenBinding(androidx.databinding.DataBindingComponent r, @NonNull View view) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(r, view, ViewDataBinding.mapBindings(r, view, 9, null, viewIndexes));
    }

    private MenuScreenBinding(androidx.databinding.DataBindingComponent r, View view, Object[] object) {
        // Slot 1 holds the toolbar's root view, which ToolbarBinding.bind wraps; if that slot is
        // empty, the toolbar argument is null. Items are reordered to match MenuBinding's
        // parameters, so slot 7 (miLogout) goes first as logoutItem.
        super(r, view, (MenuItemView) object[7], (MenuItemView) object[3], (MenuItemView) object[5], (MenuItemView) object[4], (MenuItemView) object[6], object[1] != null ? ToolbarBinding.bind((View) object[1]) : null, (TextView) object[8]);
        ScrollView scrollView = (ScrollView) object[2];
        this.dirtyFlags = -1;
        ((LinearLayout) object[0]).setTag((Object) null);
        view.setTag(com.app.tgtg.R.id.dataBinding, this);
        // Ends with dirtyFlags at 1 and a rebind requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so this only resets the flags.
            this.dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0x0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
