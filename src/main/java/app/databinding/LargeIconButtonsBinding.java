/*
 * Plain holder for a ConstraintLayout root and two LargeIconButton views. They are assigned from
 * constructor arguments in the order root, first, second, and callers supply all three views
 * directly.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LargeIconButton;

public final class LargeIconButtonsBinding {
    @NonNull
    public final LargeIconButton firstButton;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LargeIconButton secondButton;

    public LargeIconButtonsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LargeIconButton largeIconButton, @NonNull LargeIconButton largeIconButton2) {
        this.rootView = constraintLayout;
        this.firstButton = largeIconButton;
        this.secondButton = largeIconButton2;
    }
}
