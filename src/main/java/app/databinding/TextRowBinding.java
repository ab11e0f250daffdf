/*
 * Holds a row's LinearLayout root and its text view, both stored as passed by the constructor with
 * no lookup.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextRowBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public TextRowBinding(@NonNull LinearLayout rootView,
                          @NonNull TextView textView) {
        this.root = rootView;
        this.textView = textView;
    }
}
