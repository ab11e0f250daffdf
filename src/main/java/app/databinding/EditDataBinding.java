/*
 * Wraps the edit-data layout's root view in a typed binding and offers no inflate method. bind
 * looks up the toolbar and six required fields in a fixed nested order and fails on the first one
 * absent. It then builds the object and fills the remaining public fields with plain lookups that
 * it does not check. The required fields are final; the later ones stay mutable and may be null if
 * the layout lacks them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Plain holder for the edit-profile-data screen, built through bind.
 */
public final class EditDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding built from the included toolbar view, not the view itself.
     */
    @NonNull
    public final ActionToolbarBinding toolBar;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final LinearLayout countryInput;

    @NonNull
    public final TextInputEditText phoneCodeInput;

    @NonNull
    public final TextInputEditText phoneNumberInput;

    @NonNull
    public final TextView errorText;

    // The e-mail, phone and loading views, looked up after the ones above.
    public TextInputEditText emailInput;

    /**
     * This and the other non-final fields below are assigned in bind after construction, and bind
     * never null-checks them.
     */
    public Button submitBtn;

    public LinearLayout verifyEmailLayout;

    public TextView verifyEmailDescription;

    public Button verifyEmailBtn;

    public View verifyEmailInfo;

    public Button cancelEmailBtn;

    public Button editInBrowserBtn;

    public TextRowBinding pendingEmailRow;

    public View phoneClearBtn;

    public View loadingView;

    /**
     * Private, so bind is the only way in, and bind passes only views it has already checked.
     */
    private EditDataBinding(@NonNull ConstraintLayout rootView, @NonNull ActionToolbarBinding toolBar, @NonNull TextInputEditText firstInput, @NonNull TextInputEditText secondInput, @NonNull LinearLayout countryInput, @NonNull TextInputEditText phoneCodeInput, @NonNull TextInputEditText phoneNumberInput, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.countryInput = countryInput;
        this.phoneCodeInput = phoneCodeInput;
        this.phoneNumberInput = phoneNumberInput;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditDataBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // Each step sets id before its lookup and nests the next step inside the non-null branch.
        // If, say, secondInput is absent, control leaves the nest with id still holding
        // R.id.secondInput, the message below names it, and the toolbar and firstInput found
        // earlier are dropped.
        id = R.id.toolBar;
        View toolBarView = ViewBindings.findChildViewById(rootView, id);
        if (toolBarView != null) {
            // The toolbar is bound right away, before the remaining required views are checked, so
            // this binding is made even when a later lookup fails.
            ActionToolbarBinding toolBar = ActionToolbarBinding.bind(toolBarView);
            id = R.id.firstInput;
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput != null) {
                id = R.id.secondInput;
                TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
                if (secondInput != null) {
                    id = R.id.countryInput;
                    LinearLayout countryInput = ViewBindings.findChildViewById(rootView, id);
                    if (countryInput != null) {
                        id = R.id.phoneCodeInput;
                        TextInputEditText phoneCodeInput = ViewBindings.findChildViewById(rootView, id);
                        if (phoneCodeInput != null) {
                            id = R.id.phoneNumberInput;
                            TextInputEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
                            if (phoneNumberInput != null) {
                                id = R.id.errorText;
                                TextView errorText = ViewBindings.findChildViewById(rootView, id);
                                if (errorText != null) {
                                    // Casting requires the layout root to be a ConstraintLayout,
                                    // otherwise ClassCastException is thrown.
                                    EditDataBinding binding = new EditDataBinding((ConstraintLayout) rootView, toolBar, firstInput, secondInput, countryInput, phoneCodeInput, phoneNumberInput, errorText);
                                    // Plain findViewById returns null for an absent id, and that
                                    // null is stored as is.
                                    binding.emailInput = rootView.findViewById(R.id.emailInput);
                                    binding.submitBtn = rootView.findViewById(R.id.submitBtn);
                                    binding.verifyEmailLayout = rootView.findViewById(R.id.verifyEmailLayout);
                                    binding.verifyEmailDescription = rootView.findViewById(R.id.verifyEmailDescription);
                                    binding.verifyEmailBtn = rootView.findViewById(R.id.verifyEmailBtn);
                                    binding.verifyEmailInfo = rootView.findViewById(R.id.verifyEmailInfo);
                                    binding.cancelEmailBtn = rootView.findViewById(R.id.cancelEmailBtn);
                                    binding.editInBrowserBtn = rootView.findViewById(R.id.editInBrowserBtn);
                                    // The pending e-mail row must exist, because its text child is
                                    // looked up on it directly and a missing row throws
                                    // NullPointerException here.
                                    LinearLayout pendingRow = rootView.findViewById(R.id.pendingEmailRow);
                                    binding.pendingEmailRow = new TextRowBinding(pendingRow, (TextView) pendingRow.findViewById(R.id.pendingEmailText));
                                    binding.phoneClearBtn = rootView.findViewById(R.id.phoneClearBtn);
                                    binding.loadingView = rootView.findViewById(R.id.loadingView);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns the last tried
        // id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
