/*
 * Concrete data binding for a layout with a location-change section and a social follow section. A
 * static id-to-slot table lets mapBindings collect ten views into an array with the root in slot
 * 0. The private constructor passes the typed views to the parent binding, and the rebind methods
 * only track a pending flag because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class InstagramSectionBinding extends DiscoverNotLiveHereBinding {

    public long dirtyFlags;

    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray r = new SparseIntArray();
        viewIndexes = r;
        r.put(com.app.tgtg.R.id.content, 1);
        viewIndexes.put(com.app.tgtg.R.id.title, 2);
        viewIndexes.put(com.app.tgtg.R.id.description, 3);
        viewIndexes.put(com.app.tgtg.R.id.btnChangeLocation, 4);
        viewIndexes.put(com.app.tgtg.R.id.instaLine, 5);
        viewIndexes.put(com.app.tgtg.R.id.instaIcon, 6);
        viewIndexes.put(com.app.tgtg.R.id.instaTitle, 7);
        viewIndexes.put(com.app.tgtg.R.id.instaDescription, 8);
        viewIndexes.put(com.app.tgtg.R.id.btnFollowOnInsta, 9);
    }

    public InstagramSectionBinding(androidx.databinding.DataBindingComponent r, @NonNull View view) {
        // Ten slots: the nine mapped ids plus the root.
        this(r, view, ViewDataBinding.mapBindings(r, view, 10, null, viewIndexes));
    }

    private InstagramSectionBinding(androidx.databinding.DataBindingComponent r, View view, Object[] object) {
        // Arguments follow the parent constructor's order, not slot order. The two buttons come
        // first (slot 4, then slot 9), and slot 5 is passed as a plain View.
        super(r, view, (Button) object[4], (Button) object[9], (TextView) object[3], (TextView) object[8], (ImageView) object[6], (View) object[5], (TextView) object[7], (TextView) object[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) object[1];
        this.dirtyFlags = -1;
        ((ConstraintLayout) object[0]).setTag((Object) null);
        view.setTag(com.app.tgtg.R.id.dataBinding, this);
        // Leaves dirtyFlags at 1 with a rebind requested, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        // No observable fields are registered, so a change notice never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
