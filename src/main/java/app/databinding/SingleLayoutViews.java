/*
 * Holds only the RelativeLayout root of a layout; the constructor stores it without any lookup.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class SingleLayoutViews {

    @NonNull
    public final RelativeLayout root;

    public SingleLayoutViews(@NonNull RelativeLayout relativeLayout) {
        this.root = relativeLayout;
    }
}
