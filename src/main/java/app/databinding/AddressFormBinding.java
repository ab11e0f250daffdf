/*
 * Bundles the views of an address form so callers reach them as typed fields instead of looking
 * each one up. The constructor receives every stored view and only assigns it; it neither inflates
 * nor checks anything. Most inputs come as an edit field plus a matching
 * NoChangingBackgroundTextInputLayout, beside labels and a province group made of a frame, a
 * layout, a text view and a validation label. Three getters search rootView by id on every call
 * rather than storing the result, and two more return stored province views under other names.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.app.tgtg.R;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class AddressFormBinding {
    /**
     * rootView is what getRoot returns and the view that the three id lookups below search from.
     */
    @NonNull public final ConstraintLayout rootView;

    /**
     * rootLayout is stored apart from rootView even though it has the same type; nothing here
     * makes them the same object.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final LinearLayout additionLabelLayout;
    @NonNull public final LinearLayout address2Container;
    @NonNull public final TextView addressOneLabel;
    @NonNull public final TextView addressTwoLabelOptionalLabel;
    @NonNull public final FrameLayout bottomCorrectionLayout;
    @NonNull public final Button btnContinue;
    @NonNull public final TextView countryWarningTv;
    /**
     * The til fields below pair with these inputs by name, except that etCity pairs with
     * tilCityName and etPhone has no til field; phoneValidationLabel is its only companion view.
     */
    @NonNull public final TextInputEditText etAddressOne;
    @NonNull public final TextInputEditText etAddressTwo;
    /**
     * The city, country code, house number, addition, phone and postal code inputs are plain
     * EditText, while both address lines, email and name are TextInputEditText; casts must follow
     * the declared types.
     */
    @NonNull public final EditText etCity;
    @NonNull public final EditText etCountryCode;
    @NonNull public final TextInputEditText etEmail;
    @NonNull public final EditText etHouseNumber;
    @NonNull public final EditText etHouseNumberAddition;
    @NonNull public final TextInputEditText etName;
    @NonNull public final EditText etPhone;
    @NonNull public final EditText etPostalCode;
    @NonNull public final TextView houseAdditionOptionalLabel;
    @NonNull public final ImageButton ibClose;
    @NonNull public final LinearLayout nlAddressLayout;
    @NonNull public final TextView phoneValidationLabel;
    /**
     * provinceClickLayout and provinceValidationLabel are also returned by getAddressBackground
     * and getHintView, so changes made through either name reach the same view.
     */
    @NonNull public final FrameLayout provinceClickLayout;
    @NonNull public final LinearLayout provinceLayout;
    @NonNull public final TextView provinceTv;
    @NonNull public final TextView provinceValidationLabel;
    /**
     * All nine til fields share one layout type, whether their input is a TextInputEditText, as
     * for the address lines, or a plain EditText, as for city.
     */
    @NonNull public final NoChangingBackgroundTextInputLayout tilAddressOne;
    @NonNull public final NoChangingBackgroundTextInputLayout tilAddressTwo;
    @NonNull public final NoChangingBackgroundTextInputLayout tilCityName;
    @NonNull public final NoChangingBackgroundTextInputLayout tilCountryCode;
    @NonNull public final NoChangingBackgroundTextInputLayout tilEmail;
    @NonNull public final NoChangingBackgroundTextInputLayout tilHouseNumber;
    @NonNull public final NoChangingBackgroundTextInputLayout tilHouseNumberAddition;
    @NonNull public final NoChangingBackgroundTextInputLayout tilName;
    @NonNull public final NoChangingBackgroundTextInputLayout tilPostalCode;

    /**
     * Many parameters share a type, so swapped arguments still compile; match them by name. The
     * order also differs from the fields: rootLayout comes after provinceValidationLabel, not after
     * rootView.
     */
    public AddressFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout additionLabelLayout,
            @NonNull LinearLayout address2Container, @NonNull TextView addressOneLabel,
            @NonNull TextView addressTwoLabelOptionalLabel, @NonNull FrameLayout bottomCorrectionLayout,
            @NonNull Button btnContinue, @NonNull TextView countryWarningTv,
            @NonNull TextInputEditText etAddressOne, @NonNull TextInputEditText etAddressTwo,
            @NonNull EditText etCity, @NonNull EditText etCountryCode,
            @NonNull TextInputEditText etEmail, @NonNull EditText etHouseNumber,
            @NonNull EditText etHouseNumberAddition, @NonNull TextInputEditText etName,
            @NonNull EditText etPhone, @NonNull EditText etPostalCode,
            @NonNull TextView houseAdditionOptionalLabel, @NonNull ImageButton ibClose,
            @NonNull LinearLayout nlAddressLayout, @NonNull TextView phoneValidationLabel,
            @NonNull FrameLayout provinceClickLayout, @NonNull LinearLayout provinceLayout,
            @NonNull TextView provinceTv, @NonNull TextView provinceValidationLabel,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NoChangingBackgroundTextInputLayout tilAddressOne,
            @NonNull NoChangingBackgroundTextInputLayout tilAddressTwo,
            @NonNull NoChangingBackgroundTextInputLayout tilCityName,
            @NonNull NoChangingBackgroundTextInputLayout tilCountryCode,
            @NonNull NoChangingBackgroundTextInputLayout tilEmail,
            @NonNull NoChangingBackgroundTextInputLayout tilHouseNumber,
            @NonNull NoChangingBackgroundTextInputLayout tilHouseNumberAddition,
            @NonNull NoChangingBackgroundTextInputLayout tilName,
            @NonNull NoChangingBackgroundTextInputLayout tilPostalCode) {
        // Each parameter goes to the field of the same name; the NonNull annotations are not
        // checked at run time.
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.additionLabelLayout = additionLabelLayout;
        this.address2Container = address2Container;
        this.addressOneLabel = addressOneLabel;
        this.addressTwoLabelOptionalLabel = addressTwoLabelOptionalLabel;
        this.bottomCorrectionLayout = bottomCorrectionLayout;
        this.btnContinue = btnContinue;
        this.countryWarningTv = countryWarningTv;
        this.etAddressOne = etAddressOne;
        this.etAddressTwo = etAddressTwo;
        this.etCity = etCity;
        this.etCountryCode = etCountryCode;
        this.etEmail = etEmail;
        this.etHouseNumber = etHouseNumber;
        this.etHouseNumberAddition = etHouseNumberAddition;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etPostalCode = etPostalCode;
        this.houseAdditionOptionalLabel = houseAdditionOptionalLabel;
        this.ibClose = ibClose;
        this.nlAddressLayout = nlAddressLayout;
        this.phoneValidationLabel = phoneValidationLabel;
        this.provinceClickLayout = provinceClickLayout;
        this.provinceLayout = provinceLayout;
        this.provinceTv = provinceTv;
        this.provinceValidationLabel = provinceValidationLabel;
        this.tilAddressOne = tilAddressOne;
        this.tilAddressTwo = tilAddressTwo;
        this.tilCityName = tilCityName;
        this.tilCountryCode = tilCountryCode;
        this.tilEmail = tilEmail;
        this.tilHouseNumber = tilHouseNumber;
        this.tilHouseNumberAddition = tilHouseNumberAddition;
        this.tilName = tilName;
        this.tilPostalCode = tilPostalCode;
    }

    // Views of the layout that the constructor does not take; looked up on the root when asked for.

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed as the first constructor argument.
        return rootView;
    }

    @NonNull
    public ConstraintLayout getNestedView() {
        // findViewById searches rootView and its descendants on each call and returns null when no
        // view has this id, so the NonNull here relies on the layout containing nestedView.
        return rootView.findViewById(R.id.nestedView);
    }

    @NonNull
    public TextView getProvinceLabel() {
        // Same lookup as getNestedView, for provinceLabel; repeated calls search again rather than
        // reuse a result.
        return rootView.findViewById(R.id.provinceLabel);
    }

    @NonNull
    public View getSpacer() {
        // Typed View, so the spacer may be any view class in the layout.
        return rootView.findViewById(R.id.spacer);
    }

    /** The province's validation message, hidden again once the province field takes focus. */
    @NonNull
    public TextView getHintView() {
        // Returns the stored field, not a fresh lookup.
        return provinceValidationLabel;
    }

    /** The province field's frame, which carries the error or the normal background. */
    @NonNull
    public View getAddressBackground() {
        // Returns provinceClickLayout widened to View, so callers reach only View methods without
        // a cast.
        return provinceClickLayout;
    }
}
