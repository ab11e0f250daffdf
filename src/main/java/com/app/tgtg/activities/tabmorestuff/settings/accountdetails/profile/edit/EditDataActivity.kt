/*
 * Edits one user detail on a single shared layout. onCreate reads the detail type from the intent
 * and hooks the loading, error and save-success observers common to all types. It then calls one
 * init method, which uses showOnly to leave visible only the inputs for that detail. Name edits go
 * into the view model's fields and are saved by onSaveClick. Phone and country edits are written
 * onto the repository's user and then sent with sendUserDataToServer. The e-mail flow is driven by
 * refreshWithSource and its observers: submit checks the typed address before asking for a new
 * status, and sendEmailVerification either re-reads the status for an unchanged address or posts a
 * change.
 */
package com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.databinding.EditDataBinding
import app.discover.DispatchingConsumer
import app.editdata.CountryAdapter
import app.editdata.EditDataBaseActivity
import app.editdata.EditEmailResultCallback
import app.editdata.EmailStatusCallback
import app.editdata.ErrorToastCallback
import app.editdata.InputEnabledCallback
import app.editdata.PendingEmailVisibilityCallback
import app.editdata.ProgressToggleCallback
import app.editdata.ResultFinishCallback
import app.editdata.SubmitEmailChangeCallback
import app.editdata.VerifyEmailPopupCallback
import app.editdata.clearPhoneInput
import app.editdata.initCountryUi
import app.editdata.onBackClick
import app.editdata.onEditClick
import app.editdata.onPhoneEditClick
import app.editdata.onSaveClick
import app.editdata.resendEmail
import app.email.prompt.EditorActionRouter
import app.sheet.LoadingPopup
import app.user.UserDetailType
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import kotlinx.coroutines.launch

/**
 * Edits one detail of the user, picked by the [UserDetailType] under the "DATA" extra: the name,
 * the e-mail (change request with its verification state), the phone number or the country.
 */
class EditDataActivity : EditDataBaseActivity() {
    /**
     * Set at the start of onCreate; every other member reads views through it.
     */
    lateinit var binding: EditDataBinding

    /**
     * The JvmName renames this property's getter. Without it, the getter would clash with the
     * explicit getViewModel() below, which has the same JVM signature.
     */
    @get:JvmName("viewModelDelegate")
    val viewModel: EditDataViewModel by viewModels()

    /** One loading popup per screen, made on the first loading signal. */
    var loadingPopup: LoadingPopup? = null

    fun getViewModel(): EditDataViewModel = viewModel

    /**
     * Read from the intent on every access. The result is null when the extra is absent, and
     * onCreate then falls through to the name editor.
     */
    private val detailType: UserDetailType?
        get() = intent.getSerializableExtra("DATA") as UserDetailType?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDataBinding.bind(layoutInflater.inflate(R.layout.edit_data, null, false))
        setContentView(binding.root)

        binding.toolBar.backButton.setOnClickListener(onBackClick())
        // The save button starts hidden. initPhoneUi reveals it on the first edit, because its
        // watchers are added only after the fields are filled.
        binding.toolBar.primaryButton.visibility = View.GONE
        binding.errorText.visibility = View.GONE

        viewModel.isLoading.observe(this, ProgressToggleCallback(this))
        // A null error is ignored, so a cleared value raises no toast.
        viewModel.error.observe(this) { error -> if (error != null) ErrorToastCallback(this).invoke(error) }
        viewModel.saveSucceeded.observe(this, ResultFinishCallback(this))

        val user = viewModel.userRepository.getUser()
        // The else branch covers FULL_NAME, a missing extra and any other type, all through
        // initNameUi.
        when (detailType) {
            UserDetailType.EMAIL -> initEmailUi(user.email)
            UserDetailType.PHONE -> initPhoneUi(user.phoneCountryCode, user.phoneNumber)
            // initCountryUi suspends, so it runs in lifecycleScope and is cancelled if the
            // activity is destroyed first.
            UserDetailType.COUNTRY -> lifecycleScope.launch { initCountryUi(binding) }
            else -> initNameUi(user.name)
        }
    }

    private fun initNameUi(name: String?) {
        binding.toolBar.titleView.setText(R.string.profile_edit_name_title)
        val full = detailType == UserDetailType.FULL_NAME
        // Only a full name is split, at the first space only. For example, "A B C" gives "A" and
        // "B C", while a null name gives a single empty part, which makes the second value "".
        val parts = if (full) (name ?: "").split(" ", limit = 2) else listOf(name ?: "")
        viewModel.originalValue = parts[0]
        viewModel.originalSecondValue = parts.getOrNull(1) ?: ""
        // The second input shows only for a full name; otherwise only the first input stays
        // visible.
        showOnly(binding.firstInput, if (full) binding.secondInput else null)
        // The fields are filled before the watchers below are added, so the initial text changes
        // neither firstName nor lastName and does not reach the consumer.
        binding.firstInput.setText(viewModel.originalValue)
        binding.secondInput.setText(viewModel.originalSecondValue)
        // One consumer is shared by both fields and receives each edit after the matching model
        // field has been updated.
        val changed = DispatchingConsumer(binding, 1, this)
        binding.firstInput.doAfterTextChanged {
            viewModel.firstName = it.toString()
            changed.accept(it)
        }
        binding.secondInput.doAfterTextChanged {
            viewModel.lastName = it.toString()
            changed.accept(it)
        }
        binding.toolBar.primaryButton.setOnClickListener(onSaveClick())
    }

    private fun initPhoneUi(code: String?, number: String?) {
        binding.toolBar.titleView.setText(R.string.profile_edit_phone_title)
        showOnly(binding.phoneCodeInput, binding.phoneNumberInput)
        // An empty code starts as "+", so the user types only the digits after it.
        binding.phoneCodeInput.setText(code ?: "+")
        binding.phoneNumberInput.setText(number ?: "")
        // This has to follow showOnly, which hides the clear button; it comes back only when a
        // number exists.
        binding.phoneClearBtn.visibility = if (number.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The input is cleared first, then the phone edit listener runs with the same view.
        binding.phoneClearBtn.setOnClickListener { v ->
            clearPhoneInput(binding)(v)
            onPhoneEditClick()(v)
        }
        val onPhoneChanged = { _: Any? ->
            binding.errorText.visibility = View.GONE
            binding.toolBar.primaryButton.visibility = View.VISIBLE
        }
        binding.phoneCodeInput.doAfterTextChanged(onPhoneChanged)
        binding.phoneNumberInput.doAfterTextChanged(onPhoneChanged)
        binding.toolBar.primaryButton.setOnClickListener {
            val phoneCode = binding.phoneCodeInput.text.toString()
            val phoneNumber = binding.phoneNumberInput.text.toString()
            // A code that is nothing but plus signs counts as empty. For example, code "+" with
            // number "123" shows the error and saves nothing.
            if (phoneNumber.isBlank() || phoneCode.replace("+", "").isBlank()) {
                binding.errorText.setText(R.string.profile_edit_phone_error)
                binding.errorText.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // Only values that passed the check reach the user object, and the completion lambda
            // itself does nothing.
            val user = viewModel.userRepository.getUser()
            user.phoneCountryCode = phoneCode
            user.phoneNumber = phoneNumber
            viewModel.sendUserDataToServer {}
        }
    }

    private fun initEmailUi(email: String?) {
        binding.toolBar.titleView.setText(R.string.profile_edit_email_title)
        // showOnly also hides the submit and browser buttons, so they are shown again right after
        // it; that order matters.
        showOnly(binding.emailInput, null)
        binding.submitBtn.visibility = View.VISIBLE
        binding.editInBrowserBtn.visibility = View.VISIBLE
        binding.verifyEmailLayout.visibility = View.GONE
        binding.pendingEmailRow.root.visibility = View.GONE
        // The model and the field both start from the current address, with null treated as empty.
        viewModel.email = email ?: ""
        setCurrentEmail(email ?: "")

        viewModel.events.observe(this, EmailStatusCallback(this))
        viewModel.uiState.observe(this, EditEmailResultCallback(this))
        viewModel.saveEnabled.observe(this, InputEnabledCallback(this))
        viewModel.pendingEmail.observe(this, PendingEmailVisibilityCallback(this))

        binding.emailInput.setOnEditorActionListener(EditorActionRouter(1, this))
        binding.submitBtn.setOnClickListener { submit() }
        binding.verifyEmailBtn.setOnClickListener { lifecycleScope.launch { resendEmail(viewModel) } }
        // Cancel passes viewModel.email, which this method set to the current address, together
        // with the value 2.
        binding.cancelEmailBtn.setOnClickListener { viewModel.changeEmail(viewModel.email, 2) }
        binding.verifyEmailInfo.setOnClickListener { VerifyEmailPopupCallback(this).invoke() }
        binding.editInBrowserBtn.setOnClickListener(onEditClick())

        // This first status request uses source 1, the same value sendEmailVerification uses for
        // an unchanged address; submit uses 2.
        viewModel.refreshWithSource(1)
    }

    /** Hides every input but the ones of the detail being edited. */
    private fun showOnly(first: View, second: View?) {
        // Only the views in this list are touched. The error text, the verify layout and the
        // pending row keep whatever visibility they already have.
        for (v in listOf(binding.firstInput, binding.secondInput, binding.phoneCodeInput,
            binding.phoneNumberInput, binding.emailInput, binding.countryInput, binding.phoneClearBtn,
            binding.submitBtn, binding.editInBrowserBtn)) {
            v.visibility = if (v == first || v == second) View.VISIBLE else View.GONE
        }
    }

    fun setCurrentEmail(email: String) {
        binding.emailInput.setText(email)
        // Moves the cursor to the end of the text; a null text puts it at 0.
        binding.emailInput.setSelection(binding.emailInput.text?.length ?: 0)
    }

    /** Submit from the button or the keyboard: the current status decides what the submit does. */
    fun submit() {
        val typed = binding.emailInput.text.toString().trim()
        // Leading and trailing spaces are removed before the pattern check, so an address padded
        // with spaces still passes.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(typed).matches()) {
            binding.errorText.setText(R.string.profile_edit_email_error)
            binding.errorText.visibility = View.VISIBLE
            return
        }
        binding.errorText.visibility = View.GONE
        // A valid address only triggers a status refresh with source 2. The typed text is not sent
        // from here.
        viewModel.refreshWithSource(2)
    }

    /** Posts a change request for [email], unless it is the address already confirmed. */
    fun sendEmailVerification(email: String) {
        // When no status has arrived yet, current is null, so any address goes on to a change
        // request.
        val current = viewModel.events.value?.emailStatus?.current_email
        if (email == current) {
            viewModel.refreshWithSource(1)
            return
        }
        SubmitEmailChangeCallback(this).invoke()
    }

    fun resetPendingState() {
        binding.cancelEmailBtn.visibility = View.GONE
        binding.pendingEmailRow.root.visibility = View.GONE
    }

    fun showVerifyLayout() {
        binding.verifyEmailLayout.visibility = View.VISIBLE
        binding.verifyEmailBtn.visibility = View.VISIBLE
    }

    /** Lists the countries with the user's one marked; a pick saves it right away. */
    fun showCountries(countries: ArrayList<Country>, selectedIso: String) {
        showOnly(binding.countryInput, null)
        binding.toolBar.titleView.setText(R.string.profile_edit_country_title)
        // The old list is removed first, so repeated calls do not stack lists.
        binding.countryInput.removeAllViews()
        val list = ListView(this)
        // A pick stores the ISO on the user and sends it at once; the list is not rebuilt with the
        // new selection here.
        val adapter = CountryAdapter(this, countries, selectedIso) { iso ->
            viewModel.userRepository.getUser().countryIso = iso
            viewModel.sendUserDataToServer {}
        }
        list.adapter = adapter
        binding.countryInput.addView(list)
    }

    /** The account is edited on the web: the account page opens in the browser. */
    fun generateBrowserSession() {
        // The account page URL comes from a string resource and is opened with ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.account_web_url))))
    }
}
