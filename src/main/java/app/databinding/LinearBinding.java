/*
 * Holds one LinearLayout root as passed to its constructor, with no lookup of its own.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public LinearBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;

    }
}
