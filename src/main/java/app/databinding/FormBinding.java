package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a form. The ConstraintLayout argument is accepted but not stored, so no root
 * field exists.
 */
public final class FormBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ToolbarBinding toolbarState;
    @NonNull
    public final TextView messageText;

    /**
     * The toolbarState argument is a nested binding, not a view.
     */
    public FormBinding(@NonNull ConstraintLayout layout, @NonNull Button actionButton, @NonNull EditText inputField, @NonNull ToolbarBinding toolbarState, @NonNull TextView messageText) {
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.toolbarState = toolbarState;
        this.messageText = messageText;
    }
}
