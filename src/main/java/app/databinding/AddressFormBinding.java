package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of one form layout. It does no lookup itself, so the caller supplies every view
 * and none may be null.
 */
public final class AddressFormBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout formContainer;
    @NonNull public final LinearLayout header;
    @NonNull public final LinearLayout footer;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final FrameLayout progressContainer;
    @NonNull public final Button submitButton;
    @NonNull public final TextView errorText;
    @NonNull public final TextInputEditText firstNameInput;
    @NonNull public final TextInputEditText lastNameInput;
    /**
     * Email, phone, city, street, country and state inputs are plain EditText, while first name,
     * last name, password and zip are TextInputEditText; casts must follow the declared types.
     */
    @NonNull public final EditText emailInput;
    @NonNull public final EditText phoneInput;
    @NonNull public final TextInputEditText passwordInput;
    @NonNull public final EditText cityInput;
    @NonNull public final EditText streetInput;
    @NonNull public final TextInputEditText zipInput;
    @NonNull public final EditText countryInput;
    @NonNull public final EditText stateInput;
    @NonNull public final TextView helperText;
    @NonNull public final ImageButton closeButton;
    @NonNull public final LinearLayout buttonBar;
    @NonNull public final TextView hintText;
    @NonNull public final FrameLayout overlay;
    @NonNull public final LinearLayout actionsLayout;
    @NonNull public final TextView labelText;
    @NonNull public final TextView valueText;
    @NonNull public final NoChangingBackgroundTextInputLayout firstInputLayout;
    @NonNull public final NoChangingBackgroundTextInputLayout lastNameLayout;
    @NonNull public final NoChangingBackgroundTextInputLayout emailLayout;
    @NonNull public final NoChangingBackgroundTextInputLayout phoneLayout;
    @NonNull public final NoChangingBackgroundTextInputLayout passwordLayout;
    @NonNull public final NoChangingBackgroundTextInputLayout cityLayout;
    @NonNull public final NoChangingBackgroundTextInputLayout streetLayout;
    @NonNull public final NoChangingBackgroundTextInputLayout zipLayout;
    @NonNull public final NoChangingBackgroundTextInputLayout countryLayout;

    /**
     * Many parameters share a type, so swapped arguments still compile; match them by name. The
     * order also differs from the fields: formContainer comes after valueText, not after rootView.
     */
    public AddressFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout header,
            @NonNull LinearLayout footer, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull FrameLayout progressContainer,
            @NonNull Button submitButton, @NonNull TextView errorText,
            @NonNull TextInputEditText firstNameInput, @NonNull TextInputEditText lastNameInput,
            @NonNull EditText emailInput, @NonNull EditText phoneInput,
            @NonNull TextInputEditText passwordInput, @NonNull EditText cityInput,
            @NonNull EditText streetInput, @NonNull TextInputEditText zipInput,
            @NonNull EditText countryInput, @NonNull EditText stateInput,
            @NonNull TextView helperText, @NonNull ImageButton closeButton,
            @NonNull LinearLayout buttonBar, @NonNull TextView hintText,
            @NonNull FrameLayout overlay, @NonNull LinearLayout actionsLayout,
            @NonNull TextView labelText, @NonNull TextView valueText,
            @NonNull ConstraintLayout formContainer,
            @NonNull NoChangingBackgroundTextInputLayout firstInputLayout,
            @NonNull NoChangingBackgroundTextInputLayout lastNameLayout,
            @NonNull NoChangingBackgroundTextInputLayout emailLayout,
            @NonNull NoChangingBackgroundTextInputLayout phoneLayout,
            @NonNull NoChangingBackgroundTextInputLayout passwordLayout,
            @NonNull NoChangingBackgroundTextInputLayout cityLayout,
            @NonNull NoChangingBackgroundTextInputLayout streetLayout,
            @NonNull NoChangingBackgroundTextInputLayout zipLayout,
            @NonNull NoChangingBackgroundTextInputLayout countryLayout) {
        this.rootView = rootView;
        // Every field is final and assigned once here, so assignment order has no effect.
        this.formContainer = formContainer;
        this.header = header;
        this.footer = footer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressContainer = progressContainer;
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.cityInput = cityInput;
        this.streetInput = streetInput;
        this.zipInput = zipInput;
        this.countryInput = countryInput;
        this.stateInput = stateInput;
        this.helperText = helperText;
        this.closeButton = closeButton;
        this.buttonBar = buttonBar;
        this.hintText = hintText;
        this.overlay = overlay;
        this.actionsLayout = actionsLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.firstInputLayout = firstInputLayout;
        this.lastNameLayout = lastNameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.passwordLayout = passwordLayout;
        this.cityLayout = cityLayout;
        this.streetLayout = streetLayout;
        this.zipLayout = zipLayout;
        this.countryLayout = countryLayout;
    }

}
