/*
 * Binds the form layout by view binding: inflate creates the tree, and bind finds the action
 * button, input field, included toolbarState layout and message text by id in that order. It
 * throws a NullPointerException with the resource name of the first missing id. The finished
 * binding keeps the ConstraintLayout root for getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class FormBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final EditText inputField;
    /**
     * Binding of an included layout, made by ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding toolbarState;
    @NonNull
    public final TextView messageText;

    public FormBinding(@NonNull ConstraintLayout layout, @NonNull Button actionButton, @NonNull EditText inputField, @NonNull ToolbarBinding toolbarState, @NonNull TextView messageText) {
        this.rootView = layout;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.toolbarState = toolbarState;
        this.messageText = messageText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the layout's own root comes back for bind. The root is added to
        // parent afterwards when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField != null) {
                id = R.id.toolbarState;
                View toolbarStateView = ViewBindings.findChildViewById(rootView, id);
                if (toolbarStateView != null) {
                    // ToolbarBinding.bind can throw for the include's own missing views before
                    // messageText is checked.
                    ToolbarBinding toolbarState = ToolbarBinding.bind(toolbarStateView);
                    id = R.id.messageText;
                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                    if (messageText != null) {
                        return new FormBinding((ConstraintLayout) rootView, actionButton, inputField, toolbarState, messageText);
                    }
                }
            }
        }
        // Names the first missing view; for example, it names R.id.inputField when the button is
        // present but the field is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
