/*
 * Holds the views of a dialog layout as public final fields that callers read directly, including
 * a nested ToolbarBinding for its toolbar; the constructor assigns each field from one argument.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConfirmDialogBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView secondText;

    /**
     * The first TextView argument fills firstText and the last fills secondText, so callers must
     * pass them in that order.
     */
    public ConfirmDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull TextView textView, @NonNull EditText editText, @NonNull ToolbarBinding toolbarBinding, @NonNull TextView textView2) {
        this.actionButton = button;
        this.firstText = textView;
        this.editText = editText;
        this.toolbar = toolbarBinding;
        this.secondText = textView2;
    }
}
