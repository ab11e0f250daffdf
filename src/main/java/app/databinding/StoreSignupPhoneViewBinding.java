/*
 * View binding for the phone sign-up step, all under a LinearLayout root. It holds a title and a
 * description, a country code field and a phone field each followed by its own error text, and a
 * next button. bind resolves the seven views in a fixed order and throws with the first missing
 * id. The constructor then also stores the two error texts and the button under a second set of
 * field names. Both names in each pair hold the same view object, so a change made through one
 * shows through the other.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Plain holder for the store sign-up phone step, built through bind.
 */
public final class StoreSignupPhoneViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextInputEditText countryCodeEditField;

    @NonNull
    public final TextView tvCCError;

    @NonNull
    public final TextInputEditText phoneEditField;

    @NonNull
    public final TextView tvPNoError;

    @NonNull
    public final Button btnNext;

    /** The country code error, the phone number error and the next button under the names the
     * error-hiding watchers use. */
    @NonNull
    public final TextView firstErrorText;

    @NonNull
    public final TextView secondErrorText;

    @NonNull
    public final Button nextButton;

    /**
     * Private. It takes seven views and derives the three aliases from them, so no caller can make
     * an alias point to a different view.
     */
    private StoreSignupPhoneViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextInputEditText countryCodeEditField, @NonNull TextView tvCCError, @NonNull TextInputEditText phoneEditField, @NonNull TextView tvPNoError, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.countryCodeEditField = countryCodeEditField;
        this.tvCCError = tvCCError;
        this.phoneEditField = phoneEditField;
        this.tvPNoError = tvPNoError;
        this.btnNext = btnNext;
        // The aliases are not looked up separately but reuse the views just stored, so
        // firstErrorText == tvCCError, secondErrorText == tvPNoError and nextButton == btnNext
        // always hold.
        this.firstErrorText = tvCCError;
        this.secondErrorText = tvPNoError;
        this.nextButton = btnNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreSignupPhoneViewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // title and description are required as well, so a layout lacking either one fails bind
        // even though neither is aliased.
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.countryCodeEditField;
                TextInputEditText countryCodeEditField = ViewBindings.findChildViewById(rootView, id);
                if (countryCodeEditField != null) {
                    id = R.id.tvCCError;
                    TextView tvCCError = ViewBindings.findChildViewById(rootView, id);
                    if (tvCCError != null) {
                        id = R.id.phoneEditField;
                        TextInputEditText phoneEditField = ViewBindings.findChildViewById(rootView, id);
                        if (phoneEditField != null) {
                            id = R.id.tvPNoError;
                            TextView tvPNoError = ViewBindings.findChildViewById(rootView, id);
                            if (tvPNoError != null) {
                                id = R.id.btnNext;
                                Button btnNext = ViewBindings.findChildViewById(rootView, id);
                                if (btnNext != null) {
                                    // The root cast is the last step and runs only after all seven
                                    // children have been found.
                                    return new StoreSignupPhoneViewBinding((LinearLayout) rootView, title, description, countryCodeEditField, tvCCError, phoneEditField, tvPNoError, btnNext);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the country code field and its error text exist but phoneEditField does not,
        // id is R.id.phoneEditField and the exception names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
