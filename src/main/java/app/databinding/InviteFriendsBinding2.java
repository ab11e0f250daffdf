/*
 * Binding for an invite-friends card built on ButtonLayoutBinding, with no variables. mapBindings
 * fills a 4-slot array, and the button (slot 3), body text (slot 2) and root layout (slot 0) go to
 * the superclass. The constructor then clears the root's tag, stores this binding on the root and
 * schedules a first pass. That pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class InviteFriendsBinding2 extends ButtonLayoutBinding {
    /**
     * The map is created empty here and filled by the static block near the end of the class.
     * Static initialisers run in source order, and both finish before any constructor reads the
     * map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 leaves the binding dirty from creation until executeBindings runs. Access is synchronized
     * on this object.
     */
    public long mDirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized ((Object)this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized ((Object)this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized ((Object)this) {
            this.mDirtyFlags = 0;
        }
    }
    public InviteFriendsBinding2(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 4 covers the root plus the three mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private InviteFriendsBinding2(DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objectArray) {
        // Slot 1, the card background, is the one mapped view not passed on.
        super(dataBindingComponent, view, (Button) objectArray[3], (TextView) objectArray[2], (ConstraintLayout) objectArray[0]);
        ImageView cardBackground = (ImageView) objectArray[1];

        ((ConstraintLayout) objectArray[0]).setTag(null);
        // Attaches this binding to its root view. invalidateAll then schedules the first pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.cardBackground, 1);
        sViewsWithIds.put(R.id.userReferralBody, 2);
        sViewsWithIds.put(R.id.inviteFriendsBtn, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
