/*
 * View binding for a sign-up step that has a name text field and a next button under a
 * LinearLayout root. bind finds the field first and then the button. If either is absent it throws
 * with the resource name of the first one missing; otherwise it wraps the root and both views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Plain holder for the store sign-up name step, built through bind.
 */
public final class StoreSignupNameViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText nameEditField;

    @NonNull
    public final Button btnNext;

    private StoreSignupNameViewBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText nameEditField, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.nameEditField = nameEditField;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreSignupNameViewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.nameEditField;
        TextInputEditText nameEditField = ViewBindings.findChildViewById(rootView, id);
        if (nameEditField != null) {
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext != null) {
                // The root must be a LinearLayout; any other root type throws ClassCastException
                // here.
                return new StoreSignupNameViewBinding((LinearLayout) rootView, nameEditField, btnNext);
            }
        }
        // Example: a layout that has nameEditField but no btnNext reaches here with id equal to
        // R.id.btnNext, so the message names the button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
