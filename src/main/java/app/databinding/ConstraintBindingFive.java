/*
 * Keeps five views of a constraint-based layout in final public fields that the constructor sets
 * once. Nothing here inflates a layout or looks up views, so the caller must pass views it has
 * already found.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder for the browse search field: clear button, close button, content, the root (the footer) and the input.
 */
public final class ConstraintBindingFive {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final EditText inputField;

    public ConstraintBindingFive(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton closeButton, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout, @NonNull EditText inputField) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.inputField = inputField;
    }
}
