/*
 * Holds a search field and its submit button as passed in, with no lookup of its own.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

public final class SearchFormBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText searchInput;

    public SearchFormBinding(@NonNull Button submitButton,
            @NonNull EditText searchInput) {
        this.submitButton = submitButton;
        this.searchInput = searchInput;
    }
}
