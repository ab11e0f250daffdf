/*
 * Runs the checkout address form: it builds the view binding, fills the fields from arguments and
 * saved user data, checks the input and reports the result to the parent fragment. onCreateView
 * inflates the layout, looks up each required view and packs them into AddressFormBinding.
 * onViewCreated then reads the item, an optional server validation response and an optional
 * earlier address from the arguments. It applies country-specific field limits and layout,
 * prefills the fields and wires the buttons. submitAddress runs the per-field validators; their
 * first run also attaches text watchers, guarded by the shared isFieldWatchersAttached flag. For
 * IT a bottom-sheet province picker keeps selectedProvinceCode and the adapter's selected flags in
 * sync.
 */
package app.checkout.address

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.app.tgtg.R
import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout
import com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.checkout.address.ItalianProvinces.Province as ProvinceEntity
import app.checkout.address.ItalianProvinces as ProvinceData
import app.analytics.AnalyticsEvent
import app.databinding.AddressFormBinding
import app.sheet.ConfirmPopup
import app.ui.util.ViewUtils

import app.settings.AppSettings as AppSettings2
import common.shake
import extensions.isNotNullOrEmpty
import extensions.onDebounceClick

import java.util.Locale

/**
 * Must be hosted as a child of a fragment that implements AddressDetailsListener. Every callback
 * casts parentFragment to that interface, so any other parent fails with a ClassCastException at
 * the first callback.
 */
class AddressFormFragment : BaseCheckoutFragment() {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Built lazily from this fragment's store, extras and factory providers. It supplies analytics
     * tracking, saveSetting and the user repository used for prefilling.
     */
    val viewModel: ManufactureAddressFragmentViewModel by createViewModelLazy(
        ManufactureAddressFragmentViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelCreationExtrasProvider(this),
        ViewModelFactoryProvider(this)
    )

    /**
     * Callbacks to the parent fragment: onMissingItem when the "item" argument is absent,
     * onAddressConfirmed once every local check passes, and onCloseRequested from the close
     * button.
     */
    interface AddressDetailsListener {
        fun onMissingItem()
        fun onAddressUpdated(address: UserAddress)
        fun onAddressConfirmed(address: UserAddress)
        fun onCloseRequested()
    }

    /**
     * Assigned in onCreateView. Reading it before then, for example from a watcher outliving the
     * view, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AddressFormBinding

    /**
     * Read from the "item" argument. Its store's pickup country ISO code becomes countryCode and
     * is read again with !! when the address is built.
     */
    var item: Item? = null

    /**
     * Pickup country ISO code that selects every country branch. Only "DK", "IT", "NL" and "BE"
     * have their own setup; any other code uses the default single-line address path.
     */
    var countryCode: String = ""

    /**
     * Stays false until the first submitAddress has run every validator. While false, each
     * validator attaches its text watchers, so the watchers are added exactly once.
     */
    var isFieldWatchersAttached: Boolean = false
    /**
     * Set whenever the arguments contain "validationResponse", even if the response later proves
     * valid or null. When set, it suppresses the "Prefilled" analytics setting at the end of
     * onViewCreated.
     */
    var hasServerValidationError: Boolean = false

    /**
     * Only created for IT when no province is prefilled. It is detached and cleared by
     * removePostalCodeWatcher on submit.
     */
    var postalCodeWatcher: PostalCodeWatcher? = null

    /**
     * A new dialog is created on every showProvincePicker call, and this field always points at
     * the latest one.
     */
    var provinceDialog: BottomSheetDialog? = null

    // Province must be clicked directly.
    // This flag is to prevent a bug where scrolling through selector was making a selection.
    var isProvinceSelecting: Boolean = false

    /**
     * Abbreviation of the chosen province, or null when none is chosen. validateProvince checks
     * it, and submitAddress sends it as the state only for IT.
     */
    var selectedProvinceCode: String? = null

    // RecyclerView state var
    var provinceAdapter: ProvinceAdapter? = null

    /**
     * Holds the address passed as the "userAddress" argument, if any.
     */
    var prefilledAddress: UserAddress? = null
    var hasPendingValidation: Boolean = false

    // The postal code's first two digits last looked up for a province
    var pendingInput: String? = null

    /**
     * Inflates the layout and requires every listed view id to exist. A missing id throws a
     * NullPointerException naming the resource, so layout changes surface at inflation rather than
     * at first use.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is ignored; this method always returns its own inflated root.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the view.
        val root: View = inflater.inflate(R.layout.checkout_address_view, container, false)

        // Every view of the layout must be present
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val additionLabelLayout = findRequiredView<LinearLayout>(R.id.additionLabelLayout)
        // Lookups whose result is discarded still run the existence check, so removing any of
        // these ids from the layout breaks inflation.
        findRequiredView<LinearLayout>(R.id.address1Container)
        val address2Container = findRequiredView<LinearLayout>(R.id.address2Container)
        val addressOneLabel = findRequiredView<TextView>(R.id.addressOneLabel)
        findRequiredView<TextView>(R.id.addressTwoLabel)
        val addressTwoLabelOptionalLabel = findRequiredView<TextView>(R.id.addressTwoLabelOptionalLabel)
        val bottomCorrectionLayout = findRequiredView<FrameLayout>(R.id.bottomCorrectionLayout)
        val btnContinue = findRequiredView<Button>(R.id.btnContinue)
        findRequiredView<TextView>(R.id.cityLabel)
        val countryWarningTv = findRequiredView<TextView>(R.id.countryWarningTv)
        findRequiredView<LinearLayout>(R.id.emailLL)
        findRequiredView<TextView>(R.id.emailLabel)
        val etAddressOne = findRequiredView<TextInputEditText>(R.id.etAddressOne)
        val etAddressTwo = findRequiredView<TextInputEditText>(R.id.etAddressTwo)
        val etCity = findRequiredView<EditText>(R.id.etCity)
        val etCountryCode = findRequiredView<EditText>(R.id.etCountryCode)
        val etEmail = findRequiredView<TextInputEditText>(R.id.etEmail)
        val etHouseNumber = findRequiredView<EditText>(R.id.etHouseNumber)
        val etHouseNumberAddition = findRequiredView<EditText>(R.id.etHouseNumberAddition)
        val etName = findRequiredView<TextInputEditText>(R.id.etName)
        val etPhone = findRequiredView<EditText>(R.id.etPhone)
        val etPostalCode = findRequiredView<EditText>(R.id.etPostalCode)
        val houseAdditionOptionalLabel = findRequiredView<TextView>(R.id.houseAdditionOptionalLabel)
        val ibClose = findRequiredView<ImageButton>(R.id.ibClose)
        findRequiredView<LinearLayout>(R.id.labelAddressTwoLayout)
        findRequiredView<TextView>(R.id.nameLabel)
        findRequiredView<ConstraintLayout>(R.id.nestedView)
        val nlAddressLayout = findRequiredView<LinearLayout>(R.id.nlAddressLayout)
        findRequiredView<TextView>(R.id.nlHouseAdditionLabel)
        findRequiredView<TextView>(R.id.nlHouseNumberLabel)
        findRequiredView<TextView>(R.id.phoneLabel)
        val phoneValidationLabel = findRequiredView<TextView>(R.id.phoneValidationLabel)
        findRequiredView<TextView>(R.id.postalCodeLabel)
        val provinceClickLayout = findRequiredView<FrameLayout>(R.id.provinceClickLayout)
        findRequiredView<TextView>(R.id.provinceLabel)
        val provinceLayout = findRequiredView<LinearLayout>(R.id.provinceLayout)
        val provinceTv = findRequiredView<TextView>(R.id.provinceTv)
        val provinceValidationLabel = findRequiredView<TextView>(R.id.provinceValidationLabel)
        // The layout root must be a ConstraintLayout, otherwise this cast throws. The same object
        // is passed to the binding in two positions.
        val rootLayout = root as ConstraintLayout
        findRequiredView<ScrollView>(R.id.scrollView)
        findRequiredView<TextView>(R.id.sectionHeaderAddressTv)
        findRequiredView<TextView>(R.id.sectionHeaderContactTv)
        val tilAddressOne = findRequiredView<NoChangingBackgroundTextInputLayout>(R.id.tilAddressOne)
        val tilAddressTwo = findRequiredView<NoChangingBackgroundTextInputLayout>(R.id.tilAddressTwo)
        val tilCityName = findRequiredView<NoChangingBackgroundTextInputLayout>(R.id.tilCityName)
        val tilCountryCode = findRequiredView<NoChangingBackgroundTextInputLayout>(R.id.tilCountryCode)
        val tilEmail = findRequiredView<NoChangingBackgroundTextInputLayout>(R.id.tilEmail)
        val tilHouseNumber = findRequiredView<NoChangingBackgroundTextInputLayout>(R.id.tilHouseNumber)
        val tilHouseNumberAddition = findRequiredView<NoChangingBackgroundTextInputLayout>(R.id.tilHouseNumberAddition)
        val tilName = findRequiredView<NoChangingBackgroundTextInputLayout>(R.id.tilName)
        val tilPostalCode = findRequiredView<NoChangingBackgroundTextInputLayout>(R.id.tilPostalCode)
        findRequiredView<TextView>(R.id.title)

        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // views of the same type still compiles but wires the wrong view to a field.
        binding = AddressFormBinding(
            rootLayout,
            additionLabelLayout,
            address2Container,
            addressOneLabel,
            addressTwoLabelOptionalLabel,
            bottomCorrectionLayout,
            btnContinue,
            countryWarningTv,
            etAddressOne,
            etAddressTwo,
            etCity,
            etCountryCode,
            etEmail,
            etHouseNumber,
            etHouseNumberAddition,
            etName,
            etPhone,
            etPostalCode,
            houseAdditionOptionalLabel,
            ibClose,
            nlAddressLayout,
            phoneValidationLabel,
            provinceClickLayout,
            provinceLayout,
            provinceTv,
            provinceValidationLabel,
            rootLayout,
            tilAddressOne,
            tilAddressTwo,
            tilCityName,
            tilCountryCode,
            tilEmail,
            tilHouseNumber,
            tilHouseNumberAddition,
            tilName,
            tilPostalCode
        )

        return rootLayout
    }

    /**
     * Hides the soft keyboard whenever the fragment pauses, so it does not stay open over the next
     * screen.
     */
    override fun onPause() {
        super.onPause()
        // Keyboard close
        val imm: InputMethodManager = binding.root.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root's window token with no flags; if the keyboard belongs to no view of this
        // window, the call does nothing.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Runs in a fixed order: item check, server error marking, country setup, prefill, then
     * listeners and analytics. The early return on a missing item skips everything after it,
     * including the button listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "item" argument notifies the parent and stops setup, so no button listeners
        // are attached.
        item = requireArguments().getParcelable("item")
        if (item == null) {
            (parentFragment as AddressDetailsListener).onMissingItem()
            return
        }

        // The flag is set as soon as the key exists, before the response itself is read.
        if (arguments != null && requireArguments().containsKey("validationResponse")) {
            hasServerValidationError = true
            requireArguments().getParcelable<UserAddressValidationResponse>("validationResponse")?.let { response ->
                if (response.addressValid != false) return@let

                // A null or empty invalid-fields list skips the field marking, but the analytics
                // event and the popup below still run.
                response.invalidFieldsList?.takeIf { it.isNotEmpty() }?.run {
                    val invalidFieldsTracker: MutableList<String> = mutableListOf()
                    var hasAddressError = false
                    var hasPhoneError = false

                    for(field in this) {
                        when(field) {
                            AddressField.NAME -> {
                                invalidFieldsTracker.add("Name")
                                showFieldError(binding.etName, binding.tilName)
                            }
                            AddressField.EMAIL -> {
                                invalidFieldsTracker.add("Email")
                                showFieldError(binding.etEmail, binding.tilEmail)
                            }
                            // The phone fields have no text input layout, so the error goes to the
                            // shared phoneValidationLabel. The focus listener receives a null
                            // layout and that label.
                            AddressField.PHONE_NUMBER -> {
                                hasPhoneError = true
                                with(binding.etPhone) {
                                    setBackgroundResource(R.drawable.checkout_address_background_error)
                                    binding.phoneValidationLabel.visibility = View.VISIBLE
                                    binding.phoneValidationLabel.text = this@AddressFormFragment.resources.getString(R.string.mnu_checkout_address_invalid_input)
                                    onFocusChangeListener = FieldErrorFocusListener(null, binding.phoneValidationLabel)
                                }
                            }
                            AddressField.PHONE_COUNTRY_CODE -> {
                                hasPhoneError = true
                                with(binding.etCountryCode) {
                                    setBackgroundResource(R.drawable.checkout_address_background_error)
                                    binding.phoneValidationLabel.visibility = View.VISIBLE
                                    binding.phoneValidationLabel.text = this@AddressFormFragment.resources.getString(R.string.mnu_checkout_address_invalid_input)
                                    onFocusChangeListener = FieldErrorFocusListener(null, binding.phoneValidationLabel)
                                }
                            }
                            AddressField.ADDRESS_LINE1 -> {
                                hasAddressError = true
                                showFieldError(binding.etAddressOne, binding.tilAddressOne)
                            }
                            AddressField.ADDRESS_LINE2 -> {
                                hasAddressError = true
                                showFieldError(binding.etAddressTwo, binding.tilAddressTwo)
                            }
                            // Street errors mark etAddressOne, which holds the street for NL and
                            // BE, but they are tracked as "Street" rather than "Address".
                            AddressField.STREET_NAME -> {
                                invalidFieldsTracker.add("Street")
                                showFieldError(binding.etAddressOne, binding.tilAddressOne)
                            }
                            AddressField.HOUSE_NUMBER -> {
                                invalidFieldsTracker.add("House_Number")
                                showFieldError(binding.etHouseNumber, binding.tilHouseNumber)
                            }
                            AddressField.HOUSE_NUMBER_ADDITION -> {
                                showFieldError(binding.etHouseNumberAddition, binding.tilHouseNumberAddition)
                            }
                            AddressField.CITY -> {
                                invalidFieldsTracker.add("City")
                                showFieldError(binding.etCity, binding.tilCityName)
                            }
                            AddressField.POSTAL_CODE -> {
                                invalidFieldsTracker.add("Postal_Code")
                                showFieldError(binding.etPostalCode, binding.tilPostalCode)
                            }
                            // Province has no text field, so the error shows on the validation
                            // label and the click layout's background, with its own focus
                            // listener.
                            AddressField.STATE -> {
                                invalidFieldsTracker.add("State")
                                binding.provinceValidationLabel.visibility = View.VISIBLE
                                binding.provinceClickLayout.setBackgroundResource(R.drawable.checkout_address_background_error)
                                binding.provinceClickLayout.onFocusChangeListener = AddressFocusChangeListener(binding, this@AddressFormFragment)
                            }
                            else -> {}
                        }
                    }

                    if (hasPhoneError) invalidFieldsTracker.add("Phone")
                    if (hasAddressError) invalidFieldsTracker.add("Address")

                    if (invalidFieldsTracker.isNotEmpty()) {
                        // Server-side errors are saved under "Invalid_Server"; local errors in
                        // submitAddress use "Invalid_Local".
                        viewModel.saveSetting(AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS_ERRORS, "Invalid_Server", invalidFieldsTracker)
                    }
                }

                // Tracked for every response with addressValid false, whether or not any field was
                // marked.
                viewModel.analytics.track(AnalyticsEvent.SCREEN_INPUT_VALIDATION_WARNING)

                // The positive action and the dismiss action each get this fragment. The popup is
                // anchored to the form root and shown right away, while setup continues below.
                val confirmPopup = ConfirmPopup(requireActivity()).apply {
                    setTitleRes(R.string.mnu_checkout_address_validation_dialog_title)
                    setDescriptionRes(R.string.mnu_checkout_address_validation_dialog_body)
                    setPositiveTextRes(R.string.mnu_checkout_address_server_validation_btn_primary)
                    setPositiveAction(HeedInputWarningAction(this@AddressFormFragment))
                    setNegativeTextRes(R.string.mnu_checkout_address_server_validation_btn_secondary)
                    dismissAction = IgnoreInputWarningAction(this@AddressFormFragment)
                    anchorView = binding.root
                }
                confirmPopup.show()
            }
        }

        // Throws a NullPointerException if any link from item to the ISO code is null. It runs
        // after the server error block, so countryCode is still empty while that block executes.
        countryCode = item?.store?.storeLocation?.address?.pickupCountry?.isoCode!!
        // Locale with an empty language gives the country's name in the default locale, for
        // example "IT" shown as "Italy" under an English locale. It is used in the country warning
        // text.
        val displayCountry: String = Locale("", countryCode).displayCountry

        // Country specific setup
        when (countryCode) {
            "DK" -> {
                binding.etName.filters = arrayOf(LengthFilter(35))
                binding.etEmail.filters = arrayOf(LengthFilter(50))
                binding.etAddressOne.filters = arrayOf(LengthFilter(40))
                binding.etAddressTwo.filters = arrayOf(LengthFilter(40))
                binding.etPostalCode.filters = arrayOf(LengthFilter(4))
                binding.etCity.filters = arrayOf(LengthFilter(30))
                binding.etCountryCode.filters = arrayOf(LengthFilter(4))
                binding.etPhone.filters = arrayOf(LengthFilter(16))
            }
            "IT" -> {
                // With IME_ACTION_NEXT, the city field's keyboard action goes to the
                // EditorActionListener set below instead of finishing input.
                binding.etCity.imeOptions = EditorInfo.IME_ACTION_NEXT
                binding.etPostalCode.hint = "12345"
                binding.etEmail.filters = arrayOf(LengthFilter(50))
                binding.etAddressOne.filters = arrayOf(LengthFilter(40))
                binding.etAddressTwo.filters = arrayOf(LengthFilter(40))
                binding.etPostalCode.filters = arrayOf(LengthFilter(5))
                binding.etCity.filters = arrayOf(LengthFilter(30))
            }
            "NL", "BE" -> {
                // NL and BE replace the second address line with the street, house number and
                // addition row, and etAddressOne holds the street name.
                binding.address2Container.visibility = View.GONE
                binding.nlAddressLayout.visibility = View.VISIBLE
                binding.addressOneLabel.text = getString(R.string.mnu_checkout_address_address_1_nl)
                binding.etAddressOne.hint = getString(R.string.mnu_checkout_address_street_name_hint)
                // The two countries share this branch but differ in several values: the postal
                // hint is "1234 AB" for NL and "1234" for BE, and the name limit is 60 versus 30.
                // The addition limit is 30 versus 5, and the phone limit is 13 versus 16.
                binding.etPostalCode.hint = if (countryCode == "NL") "1234 AB" else "1234"
                binding.etName.filters = arrayOf(LengthFilter(if (countryCode == "NL") 60 else 30))
                binding.etEmail.filters = arrayOf(LengthFilter(50))
                binding.etAddressOne.filters = arrayOf(LengthFilter(30))
                binding.etHouseNumber.filters = arrayOf(LengthFilter(5))
                binding.etHouseNumberAddition.filters = arrayOf(LengthFilter(if (countryCode == "NL") 30 else 5))
                binding.etPostalCode.filters = arrayOf(LengthFilter(10))
                binding.etCity.filters = arrayOf(LengthFilter(30))
                binding.etCountryCode.filters = arrayOf(LengthFilter(4))
                binding.etPhone.filters = arrayOf(LengthFilter(if (countryCode == "NL") 13 else 16))
                // NL postal codes contain letters, so use plain text input.
                if (countryCode == "NL") {
                    // Only NL switches to plain text; BE keeps the input type from the layout.
                    binding.etPostalCode.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        }

        // IME action listener for City
        binding.etCity.setOnEditorActionListener(EditorActionListener(this@AddressFormFragment))

        // add the (optional) texts

        binding.addressTwoLabelOptionalLabel.text = getString(R.string.mnu_checkout_address_optional_label_format)
            .format(getString(R.string.mnu_checkout_address_optional_label))
        // Both optional labels use the same format string filled with the same "optional" text.
        binding.houseAdditionOptionalLabel.text = getString(R.string.mnu_checkout_address_optional_label_format)
            .format(getString(R.string.mnu_checkout_address_optional_label))

        // Adjusts the prefix view of the phone country code layout.
        val tcc = binding.tilCountryCode

        // fix phone country code sign vertical alignment
        val tccLayoutParams = tcc.prefixTextView.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")

        // The prefix view is stretched to full height and its text centered. The lookup above
        // throws if the prefix view has no layout params yet.
        tccLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        tcc.prefixTextView.layoutParams = tccLayoutParams
        tcc.prefixTextView.gravity = Gravity.CENTER

        // ---------------------------------- Prefill address ----------------------------------

        val isPrefilled: Boolean

        // With a "userAddress" argument, each field takes the earlier address first and falls back
        // to the saved default address. Name and phone also fall back when the value is an empty
        // string, but email, address2, postal code and city fall back only on null.
        if (arguments != null && requireArguments().containsKey("userAddress")) {
            // populate address (fill)
            val previousAddress: UserAddress? = requireArguments().getParcelable("userAddress")
            prefilledAddress = previousAddress
            val userAddress: UserAddress = AppSettings2.getDefaultUserAddress()

            // isNullOrEmpty here means an empty earlier phone still takes the default address's
            // phone.
            val phone: String? = if (previousAddress?.phone.isNullOrEmpty()) userAddress.phone else previousAddress?.phone

            binding.etName.setText(if (previousAddress?.name.isNullOrEmpty()) userAddress.name else previousAddress?.name)
            binding.etPhone.setText(phone)

            val phoneCountryPlaceholderCode: String? = viewModel.userRepository.getAppSettings().phoneCountryCodeSuggestion
            binding.etCountryCode.hint = phoneCountryPlaceholderCode
            val defaultCountryCodeSuggestion: String? = viewModel.userRepository.getUser().phoneCountryCode

            // Precedence runs from lowest to highest: app settings suggestion, then user profile
            // code, then default address, then earlier address. Each later non-empty value
            // overrides. Example: suggestion "+45", profile "", default "+39", earlier null gives
            // "+39", written as "39".
            var phoneCountryCode: String? = phoneCountryPlaceholderCode
            if (!defaultCountryCodeSuggestion.isNullOrEmpty()) {
                phoneCountryCode = defaultCountryCodeSuggestion
            }
            if (!userAddress.phoneCountryCode.isNullOrEmpty()) {
                phoneCountryCode = userAddress.phoneCountryCode
            }
            if (!previousAddress?.phoneCountryCode.isNullOrEmpty()) {
                phoneCountryCode = previousAddress?.phoneCountryCode
            }
            // stripNonDigits turns "+45" into "45" and null into "", so the field never shows the
            // plus sign.
            binding.etCountryCode.setText(stripNonDigits(phoneCountryCode))

            // Uses elvis, so an empty earlier email is kept instead of falling back.
            val email: String? = previousAddress?.email ?: userAddress.email
            binding.etEmail.setText(email)

            // The earlier address is passed first so its country-specific fields win, with the
            // default address as the fallback.
            prefillAddressFields(previousAddress, userAddress)

            binding.etAddressTwo.setText(previousAddress?.address2 ?: userAddress.address2)
            binding.etPostalCode.setText(previousAddress?.postalCode ?: userAddress.postalCode)
            binding.etCity.setText(previousAddress?.city ?: userAddress.city)

            isPrefilled = previousAddress?.address1 != null || previousAddress?.streetName != null
        } else {
            // or user's default address
            val userAddress: UserAddress = AppSettings2.getDefaultUserAddress()
            binding.etName.setText(userAddress.name ?: viewModel.userRepository.getUser().name)
            binding.etPhone.setText(userAddress.phone ?: viewModel.userRepository.getUser().phoneNumber)
            val phoneCountryPlaceholderCode: String? = viewModel.userRepository.getAppSettings().phoneCountryCodeSuggestion
            binding.etCountryCode.hint = phoneCountryPlaceholderCode
            // Same precedence as above without the earlier-address step: suggestion, then profile
            // code, then default address.
            var phoneCountryCode: String? = phoneCountryPlaceholderCode
            val defaultUserCountryCode: String? = viewModel.userRepository.getUser().phoneCountryCode
            if (!defaultUserCountryCode.isNullOrEmpty()) {
                phoneCountryCode = defaultUserCountryCode
            }
            if (!userAddress.phoneCountryCode.isNullOrEmpty()) {
                phoneCountryCode = userAddress.phoneCountryCode
            }
            binding.etCountryCode.setText(stripNonDigits(phoneCountryCode))
            binding.etEmail.setText(userAddress.email ?: viewModel.userRepository.getUser().email)

            // Only one source here, so each field is the default address value or "".
            prefillAddressFields(userAddress, null)

            binding.etAddressTwo.setText(userAddress.address2)
            binding.etPostalCode.setText(userAddress.postalCode)
            binding.etCity.setText(userAddress.city)

            // Reported to analytics as whether the default address already had an address line or
            // street.
            isPrefilled = userAddress.address1 != null || userAddress.streetName != null
        }

        // The close button only notifies the parent; this fragment does not remove itself.
        binding.ibClose.onDebounceClick {
            (parentFragment as AddressDetailsListener).onCloseRequested()
        }

        // Continue runs every validator and either confirms the address or records the failing
        // fields.
        binding.btnContinue.onDebounceClick {
            submitAddress()
        }

        // The format string receives the localized country name computed from countryCode.
        binding.countryWarningTv.text = getString(R.string.mnu_checkout_address_country_warning)
            .format(displayCountry)

        // Registers a global layout listener on every onViewCreated; it is given the binding and
        // this fragment.
        binding.nestedView.viewTreeObserver
            .addOnGlobalLayoutListener(KeyboardVisibilityListener(binding, this@AddressFormFragment))

        // Analytics are saved only when no server validation response was passed in.
        if (!hasServerValidationError) {
            viewModel.saveSetting(AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS, "Prefilled", isPrefilled)
        }
    }

    // ------------------------------------------------   VALIDATION   ------------------------------------------------

    fun addValidationWatcher(til: TextInputLayout?, etField: EditText, otherEtField: EditText?, toValidate: Int) {
        // toValidate: 0 for required fields, 1 for the email, 2 for the phone fields
        etField.addTextChangedListener(
            ValidationTextWatcher(toValidate, this@AddressFormFragment, til, etField, otherEtField)
        )
    }

    /**
     * Keeps digits and spaces only: "+45 12" becomes "45 12", "(0)" becomes "0", and null becomes
     * "".
     */
    fun stripNonDigits(toStrip: String?): String {
        return toStrip?.replace("[^0-9 ]".toRegex(), "") ?: ""
    }

    // -------------------------------------------   SUBMIT ADDRESS   -------------------------------------------

    fun submitAddress() {
        // Every validator runs without short-circuiting, so all invalid fields get error styling
        // at once. On the first submit each validator also attaches its watchers, because the flag
        // is set only after them all.
        var isNameValid: Boolean = validateRequiredFields("name", binding.tilName, binding.etName, null)
        var isEmailValid: Boolean = validateEmail()
        var isPostalCodeValid: Boolean = validateRequiredFields("postal", binding.tilPostalCode, binding.etPostalCode, null)
        var isCityValid: Boolean = validateRequiredFields("city", binding.tilCityName, binding.etCity, null)
        var isPhoneValid: Boolean = validatePhone()
        // Province is checked only for IT, so it stays true elsewhere.
        var isProvinceValid = true

        // Country specific validations:
        var isNlStreetValid = false // For NL, BE
        var isNlHouseNoValid = false // For NL, BE
        var isAddressValid = false // For all other countries

        when (countryCode) {
            "IT" -> {
                removePostalCodeWatcher()
                isAddressValid = validateAddressDk()
                isProvinceValid = validateProvince()
            }
            "NL", "BE" -> {
                isNlHouseNoValid = validateRequiredFields("houseNumber", binding.tilHouseNumber, binding.etHouseNumber, null)
                isNlStreetValid = validateRequiredFields("addressNl", binding.tilAddressOne, binding.etAddressOne, null)
                isAddressValid = isNlHouseNoValid && isNlStreetValid
                isProvinceValid = true
            }
            else -> {
                isAddressValid = validateAddressDk()
            }
        }

        // Set after every validator ran, so later validator calls, including those made by the
        // attached watchers, add no more watchers.
        isFieldWatchersAttached = true

        // All seven checks must pass; otherwise only the failures are recorded for analytics.
        if (isNameValid && isEmailValid && isPostalCodeValid && isCityValid && isAddressValid && isPhoneValid && isProvinceValid) {
            // NL and BE send street, house number and addition with null address lines; all other
            // countries do the reverse. Example: for "DK" street is null and address1 is the text
            // of etAddressOne.
            val address1: String? = if (countryCode == "NL" || countryCode == "BE") null else binding.etAddressOne.text.toString()
            val address2: String? = if (countryCode == "NL" || countryCode == "BE") null else binding.etAddressTwo.text.toString()
            val street: String? = if (countryCode != "NL" && countryCode != "BE") null else binding.etAddressOne.text.toString()
            val houseNumber: String? = if (countryCode != "NL" && countryCode != "BE") null else binding.etHouseNumber.text.toString()
            val houseNumberAddition: String? = if (countryCode != "NL" && countryCode != "BE") null else binding.etHouseNumberAddition.text.toString()
            val state: String? = if (countryCode == "IT") selectedProvinceCode else null

            // Positional constructor. The country is read again from the item with !!, so it
            // matches countryCode.
            val manualAddress =
                UserAddress(
                    binding.etName.text.toString(),
                    binding.etEmail.text.toString(),
                    null,
                    null,
                    address1,
                    address2,
                    binding.etCity.text.toString(),
                    state,
                    binding.etPostalCode.text.toString(),
                    item?.store?.storeLocation?.address?.pickupCountry?.isoCode!!,
                    street,
                    houseNumber,
                    houseNumberAddition
                )

            // Phone and its stripped country code are attached only when the phone field has text;
            // otherwise the address carries no phone at all.
            if (binding.etPhone.text != null && binding.etPhone.text.toString().isNotEmpty()) {
                manualAddress.phone = binding.etPhone.text.toString()
                manualAddress.phoneCountryCode = stripNonDigits(binding.etCountryCode.text.toString())
            }

            // When the house number field is visible and non-empty, the value is reduced to digits
            // and spaces, for example "12a" becomes "12".
            if (binding.etHouseNumber.visibility == View.VISIBLE && binding.etHouseNumber.text != null
                && binding.etHouseNumber.text.isNotEmpty()) {
                manualAddress.houseNumber = stripNonDigits(binding.etHouseNumber.text.toString())
            }

            // Only applies when address2 is in use, that is, outside NL and BE.
            if (address2 != null && binding.etAddressTwo.text != null && binding.etAddressTwo.text!!.isNotEmpty()) {
                manualAddress.address2 = binding.etAddressTwo.text.toString()
            }

            (parentFragment as AddressDetailsListener).onAddressConfirmed(manualAddress)
        } else {
            // Province failures are not tracked. Example: NL with an empty street and a bad phone
            // records ["Street", "Phone"].
            val invalidFieldsTracker: MutableList<String> = mutableListOf()

            if (!isNameValid) invalidFieldsTracker.add("Name")
            if (!isEmailValid) invalidFieldsTracker.add("Email")
            if (!isPostalCodeValid) invalidFieldsTracker.add("Postal_Code")
            if (!isCityValid) invalidFieldsTracker.add("City")

            if (countryCode == "NL" || countryCode == "BE") {
                if (!isNlStreetValid) invalidFieldsTracker.add("Street")
                if (!isNlHouseNoValid) invalidFieldsTracker.add("House_Number")
            } else {
                if (!isAddressValid) invalidFieldsTracker.add("Address")
            }

            if (!isPhoneValid) invalidFieldsTracker.add("Phone")

            if (invalidFieldsTracker.isNotEmpty()) {
                viewModel.saveSetting(AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS_ERRORS, "Invalid_Local", invalidFieldsTracker)
            }
        }
    }

    /**
     * Safe to call repeatedly; after the first call the field is null and later calls do nothing.
     */
    fun removePostalCodeWatcher() {
        postalCodeWatcher?.let {
            binding.etPostalCode.removeTextChangedListener(it)
            postalCodeWatcher = null
        }
    }

    /**
     * The first argument wins per field, the second is the fallback, and "" is used when both are
     * null.
     */
    fun prefillAddressFields(prefilledAddress: UserAddress?, userAddress: UserAddress?) {
        when (countryCode) {
            "NL", "BE" -> {
                binding.etAddressOne.setText(prefilledAddress?.streetName ?: userAddress?.streetName ?: "")
                binding.etHouseNumber.setText(prefilledAddress?.houseNumber ?: userAddress?.houseNumber ?: "")
                binding.etHouseNumberAddition.setText(prefilledAddress?.houseNumberAddition ?: userAddress?.houseNumberAddition ?: "")
            }
            "IT" -> {
                // Only IT shows the province row, and tapping it opens the picker.
                binding.provinceLayout.visibility = View.VISIBLE
                binding.provinceClickLayout.onDebounceClick {
                    showProvincePicker()
                }
                binding.etAddressOne.setText(prefilledAddress?.address1 ?: userAddress?.address1 ?: "")

                // Whether the previous state was selected or not, have the previous state pre-selected.
                val state = prefilledAddress?.state ?: userAddress?.state
                // On first setup the adapter does not exist yet, so this only stores the code,
                // which may be null.
                selectProvince(state)

                // Without a prefilled province, the postal code watcher is attached. With one, the
                // label shows its name and abbreviation in the filled text style.
                if (selectedProvinceCode == null) {
                    postalCodeWatcher = PostalCodeWatcher(this@AddressFormFragment)
                    binding.etPostalCode.addTextChangedListener(postalCodeWatcher)
                } else {
                    // This province was selected previously, so select it.
                    val provinceList: List<ProvinceEntity>? = if (countryCode == "IT") ProvinceData.provinces else null
                    val abbr: ProvinceEntity? = provinceList?.find { it.abbreviation == selectedProvinceCode }
                    binding.provinceTv.text = "${abbr?.name} (${abbr?.abbreviation})"
                    TextViewCompat.setTextAppearance(binding.provinceTv, R.style.Body1_Black)
                }
            }
            else -> {
                binding.etAddressOne.setText(prefilledAddress?.address1 ?: userAddress?.address1 ?: "")
            }
        }
    }

    /**
     * Marks a field with the error background, sets the shared invalid-input text on its layout if
     * one is given, and shakes the layout. It also replaces any existing focus listener on the
     * field.
     */
    fun showFieldError(etField: EditText, til: NoChangingBackgroundTextInputLayout?) {
        etField.setBackgroundResource(R.drawable.checkout_address_background_error)
        til?.error = resources.getString(R.string.mnu_checkout_address_invalid_input)
        til?.run { this.shake() }
        etField.onFocusChangeListener = FieldErrorFocusListener(til, null)
    }

    /**
     * Always stores the code, including null. Only a non-null code with a live adapter updates the
     * selected flags. first() throws NoSuchElementException if no row carries that abbreviation;
     * header rows never match because their province is null.
     */
    fun selectProvince(newCode: String?) {
        selectedProvinceCode = newCode

        // Iterate through the current provinces and see if any matches so we can update its selected state.
        newCode?.run {
            provinceAdapter?.run {
                // Deselect currently selected province.
                items.filter { p -> p.province?.selected == true } .forEach { it.province?.selected = false }
                // Select the chosen one.
                items.first { newCode == it.province?.abbreviation }.province?.selected = true
                // Both the adapter's selectionChanged flag and a full redraw follow each
                // selection.
                selectionChanged = true
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds a bottom sheet listing suggested provinces first, then all provinces grouped by first
     * letter. A selection updates the label, the stored code and the validation border.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showProvincePicker() {
        binding.provinceValidationLabel.visibility = View.GONE
        // Selection callbacks act only while this is true. The first accepted selection resets it,
        // so later callbacks are ignored until the picker is reopened.
        isProvinceSelecting = true

        provinceDialog = BottomSheetDialog(requireContext())

        // Inflated with no parent, so the root's layout params apply only after it becomes the
        // dialog's content view.
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.mnu_address_province_selector, null, false)

        // Every view of the selector layout must be present
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val ibClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibClose)
            ?: throw missingView(R.id.ibClose)
        val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.provinceRv)
            ?: throw missingView(R.id.provinceRv)
        ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw missingView(R.id.title)
        val selectorRoot = view as LinearLayout

        // close on clicking the 'x' button
        ibClose.onDebounceClick {
            provinceDialog?.dismiss()
        }

        // All provinces
        val provinceItems: List<ProvinceListItem>? = if (countryCode == "IT") {
            ProvinceData.provinces.map {
                it.selected = it.abbreviation == selectedProvinceCode
                ProvinceListItem(it, null, 1)
            }
        } else {
            null
        }

        // For any non-IT code the list is null and the newly created dialog is never shown.
        provinceItems?.let {
            provinceDialog?.run {
                // Not cancelable, so only the close button or a selection dismisses the sheet.
                setCancelable(false)
                setContentView(selectorRoot)
                show()
            }

            rv.layoutManager = LinearLayoutManager(requireContext())

            val suggestedItems: MutableList<ProvinceListItem> = mutableListOf()

            // Suggested provinces based on postal code, if there is a minimum of 2 digits on the field
            val postalFirstTwoDigits: String? = if (binding.etPostalCode.text.toString().length >= 2) {
                binding.etPostalCode.text.toString().substring(0..1)
            } else {
                null
            }

            postalFirstTwoDigits?.run {
                // A province is suggested when its postal string contains the prefix; its postal
                // value must be non-null because of !!. Suggested rows are the same objects as in
                // the full list, so a suggested province appears twice.
                suggestedItems.addAll(it.filter { item -> item.province?.postal!!.contains(postalFirstTwoDigits) })
            }

            // Header above the suggested provinces
            if (suggestedItems.isNotNullOrEmpty()) {
                // The suggestions header is inserted at the top only when at least one province
                // matched.
                suggestedItems.add(
                    0,
                    ProvinceListItem(
                        null,
                        getString(R.string.mnu_checkout_address_province_selector_suggested_header),
                        2)
                )
            }

            // Letter header of the first section of all provinces
            var initialLetter: Char? = it[0].province?.name?.get(0)
            // Starts the first letter section from the first province's initial. An empty province
            // list would throw here, and the grouping assumes the list is ordered by name.
            suggestedItems.add(ProvinceListItem(null, "$initialLetter", 2))

            // All provinces, with a letter header before each new initial
            for(c in it) {
                // Section letter
                val currentLetter: Char? = c.province?.name?.get(0)
                // A header is added whenever the initial changes. Example: names starting A, A, B
                // give header A, two rows, header B, one row.
                if (currentLetter != initialLetter) {
                    initialLetter = currentLetter
                    suggestedItems.add(ProvinceListItem(null, "$initialLetter", 2))
                }
                // Item (PI, AG, etc)
                suggestedItems.add(c)
            }

            // Apply the data set to the ProvinceAdapter
            provinceAdapter = ProvinceAdapter(
                suggestedItems,
                object: ProvinceSelectListener {
                    // The same object handles every row tap; the guard above limits it to one
                    // accepted selection per opening.
                    override fun onProvinceSelected(item: ProvinceListItem) {
                        // Ignores callbacks that arrive after a selection was already accepted.
                        if (!isProvinceSelecting) return
                        val province = item.province
                        binding.provinceTv.text = "${province?.name} (${province?.abbreviation})"
                        TextViewCompat.setTextAppearance(binding.provinceTv, R.style.Body1_Black)
                        selectProvince(province?.abbreviation)
                        // validate province (border updated)
                        validateProvince()
                        isProvinceSelecting = false
                        // The sheet stays open for 500 ms with the refreshed selection, then the
                        // latest dialog is dismissed from the main looper.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { provinceDialog?.dismiss() },
                            500L
                        )
                    }
                }
            )
            // Attach the data set
            rv.adapter = provinceAdapter
        }
    }

    fun validateAddressDk(): Boolean {
        return validateRequiredFields("addressDk", binding.tilAddressOne, binding.etAddressOne, null)
    }

    fun validateEmail(): Boolean {
        if (!isFieldWatchersAttached) {
            addValidationWatcher(binding.tilEmail, binding.etEmail, null, 1)
        }

        var validStutus = false

        when {
            binding.etEmail.text.isNullOrEmpty() -> {
                binding.tilEmail.error = context?.getString(R.string.mnu_checkout_address_validation_content)
                binding.tilEmail.shake()
                binding.etEmail.setBackgroundResource(R.drawable.checkout_address_background_error)
            }

            !android.util.Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString()).matches() -> {
                binding.tilEmail.error = context?.getString(R.string.mnu_checkout_address_validation_email)
                binding.tilEmail.shake()
                binding.etEmail.setBackgroundResource(R.drawable.checkout_address_background_error)
            }

            else -> {
                binding.tilEmail.error = null
                binding.etEmail.setBackgroundResource(R.drawable.checkout_address_background)
                validStutus = true
            }
        }
        return validStutus
    }

    /**
     * Attaches a watcher of type 0 once. A paired field gets its own watcher with the roles
     * swapped, so editing either field rechecks both. Only emptiness is checked, so "   " passes.
     * Each field's background follows its own result, and the layout error covers both. Only the
     * "houseNumber" code changes behavior.
     */
    fun validateRequiredFields(fieldCode: String, til: TextInputLayout?, etField: EditText, otherEtField: EditText?): Boolean {
        var validStatus = true
        if (!isFieldWatchersAttached) {
            addValidationWatcher(
                til, etField, otherEtField, 0
            )

            if (otherEtField != null) {
                addValidationWatcher(til, otherEtField, etField, 0)
            }
        }

        var isValid = !etField.text.isNullOrEmpty()

        if (isValid) {
            etField.setBackgroundResource(R.drawable.checkout_address_background)
        } else {
            etField.setBackgroundResource(R.drawable.checkout_address_background_error)
        }

        if (otherEtField != null) {
            val secondFieldIsValid = !otherEtField.text.isNullOrEmpty()
            isValid = isValid && secondFieldIsValid
            if (secondFieldIsValid) {
                otherEtField.setBackgroundResource(R.drawable.checkout_address_background)
            } else {
                otherEtField.setBackgroundResource(R.drawable.checkout_address_background_error)
            }
        }

        if (isValid) {
            til?.error = null
        } else {
            til?.error = context?.getString(R.string.mnu_checkout_address_validation_content)
            // The extra 2 dp keeps the error text from overlapping; nothing in this method removes
            // the padding once the field is valid again.
            if (fieldCode == "houseNumber") {
                // if there is an error, add 2dp to the bottom padding of the row to fit the error text
                binding.additionLabelLayout.setPadding(0, 0, 0, ViewUtils.dpToPx(2))
            }
            til?.shake()
            validStatus = false
        }
        return validStatus
    }

    /**
     * Attaches watchers of type 2 to both phone fields once, with no layout, since errors show in
     * the shared phone label.
     */
    fun validatePhone(): Boolean {
        if (!isFieldWatchersAttached) {
            addValidationWatcher(null, binding.etPhone, null, 2)
            addValidationWatcher(null, binding.etCountryCode, null, 2)
        }

        // The whole country code text must be one to four digits: "45" passes, while "+45" and "45
        // " fail.
        val validCountryCode = "^([0-9]{1,4})$".toRegex()
        // Allows surrounding whitespace, an optional one to three digit group in optional
        // parentheses, then 4 to 14 digits or spaces. "12345678" and "(31) 6123 4567" pass; "123"
        // and "+4512345678" fail.
        val validPhone = "^\\s*(?:[(]*(\\d{1,3})[)]*)?([0-9 ]{4,14})\\s*$".toRegex()

        val isCountryCodeValid: Boolean =
            stripNonDigits(binding.etCountryCode.text.toString()).isNotEmpty() &&
            validCountryCode.matches(binding.etCountryCode.text)

        val isPhoneValid: Boolean =
            !binding.etPhone.text.isNullOrEmpty() && validPhone.matches(binding.etPhone.text)

        if (isCountryCodeValid) {
            binding.etCountryCode.setBackgroundResource(R.drawable.checkout_address_background)
        } else {
            binding.etCountryCode.setBackgroundResource(R.drawable.checkout_address_background_error)
        }

        if (isPhoneValid) {
            binding.etPhone.setBackgroundResource(R.drawable.checkout_address_background)
        } else {
            binding.etPhone.setBackgroundResource(R.drawable.checkout_address_background_error)
        }

        // INVISIBLE keeps the label's space in the layout when both fields are valid, so the form
        // does not shift.
        binding.phoneValidationLabel.visibility = if (isCountryCodeValid && isPhoneValid) View.INVISIBLE else View.VISIBLE

        return isCountryCodeValid && isPhoneValid
    }

    /**
     * The first call attaches a change watcher to the province label. The result depends only on
     * selectedProvinceCode, not on the label's text.
     */
    fun validateProvince(): Boolean {
        if (!isFieldWatchersAttached) {
            binding.provinceTv.addTextChangedListener(
                FieldChangeWatcher(this@AddressFormFragment)
            )
        }

        var validStatus = true

        if (selectedProvinceCode.isNullOrEmpty()) {
            binding.provinceValidationLabel.visibility = View.VISIBLE
            binding.provinceClickLayout.setBackgroundResource(R.drawable.checkout_address_background_error)
            validStatus = false
        } else {
            binding.provinceValidationLabel.visibility = View.GONE
            binding.provinceClickLayout.setBackgroundResource(R.drawable.checkout_address_background)
        }
        return validStatus
    }
}
