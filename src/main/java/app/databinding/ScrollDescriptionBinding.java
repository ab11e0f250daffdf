/*
 * Concrete binding for a CardView-rooted panel with a back button, title, scroll view and
 * description container. mapBindings fills five slots from the static id table. The back button,
 * description container and title go to the parent binding, and the flag methods only track
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.BottomFadingScrollView;

public final class ScrollDescriptionBinding extends ScrollBaseBinding {

    public long dirtyFlags;
    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray r = new SparseIntArray();
        viewIndexes = r;
        r.put(com.app.tgtg.R.id.btnBack, 1);
        viewIndexes.put(com.app.tgtg.R.id.toolbarTitle, 2);
        viewIndexes.put(com.app.tgtg.R.id.scrollView, 3);
        viewIndexes.put(com.app.tgtg.R.id.llDescription, 4);
    }

    public ScrollDescriptionBinding(androidx.databinding.DataBindingComponent r, @NonNull View view) {
        // Five slots: the root at 0 plus four mapped ids.
        this(r, view, ViewDataBinding.mapBindings(r, view, 5, null, viewIndexes));
    }

    private ScrollDescriptionBinding(androidx.databinding.DataBindingComponent r, View view, Object[] object) {
        // Order follows the parent constructor: slot 1 (back button), then slot 4 (description
        // container), then slot 2 (title).
        super(r, view, (ImageButton) object[1], (LinearLayout) object[4], (TextView) object[2]);
        BottomFadingScrollView bottomFadingScrollView = (BottomFadingScrollView) object[3];
        this.dirtyFlags = -1;
        ((CardView) object[0]).setTag((Object) null);
        view.setTag(com.app.tgtg.R.id.dataBinding, this);
        // After this call, dirtyFlags is 1 and a rebind is requested.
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
        // No observable fields exist, so changes never need a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
