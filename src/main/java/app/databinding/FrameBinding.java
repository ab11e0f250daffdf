/*
 * Holds a single FrameLayout root as passed to its constructor, with no lookup of its own.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameBinding {
    @NonNull
    public final FrameLayout rootLayout;

    public FrameBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;

    }
}
