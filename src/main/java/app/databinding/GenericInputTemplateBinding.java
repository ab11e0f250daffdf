/*
 * Binds a one-field input screen under a ConstraintLayout root: an included toolbar, a
 * description, a text field, an error label and a continue button. bind finds each view in a fixed
 * order and throws naming the first one missing. The toolbar is bound through ToolbarBinding, so
 * its field holds a nested binding rather than a view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Plain holder for a one-field input screen, built through bind.
 */
public final class GenericInputTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included toolbar. The toolbar's own views are reached through it, not
     * through this class.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextInputEditText textField;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final Button btnContinue;

    private GenericInputTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull TextView description, @NonNull TextInputEditText textField, @NonNull TextView tvError, @NonNull Button btnContinue) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.description = description;
        this.textField = textField;
        this.tvError = tvError;
        this.btnContinue = btnContinue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericInputTemplateBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.toolbar;
        // The toolbar is first found as a plain View and then passed to ToolbarBinding.bind before
        // the remaining lookups run.
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // Whatever ToolbarBinding.bind raises propagates from here. The message at the end of
            // this method covers only the ids looked up in this method.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.textField;
                TextInputEditText textField = ViewBindings.findChildViewById(rootView, id);
                if (textField != null) {
                    id = R.id.tvError;
                    TextView tvError = ViewBindings.findChildViewById(rootView, id);
                    if (tvError != null) {
                        id = R.id.btnContinue;
                        Button btnContinue = ViewBindings.findChildViewById(rootView, id);
                        if (btnContinue != null) {
                            return new GenericInputTemplateBinding((ConstraintLayout) rootView, toolbar, description, textField, tvError, btnContinue);
                        }
                    }
                }
            }
        }
        // For example, with the toolbar and description present but textField absent, id holds
        // R.id.textField and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
