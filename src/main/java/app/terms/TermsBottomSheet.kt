/*
 * Shows the terms sheet for third-party login: the user picks a country, accepts the terms and
 * continues with Facebook or Google sign-in. State is shared through the activity-scoped
 * LoginViewModel. The countries observer builds the picker and sets a default country, and the
 * picker calls back into applyCountry through CountrySelectListener. The continue button stores a
 * sign-in helper on the view model before starting it. Outcomes arrive on loginResult, which
 * either re-enables the button or shows a message and dismisses. All view access goes through
 * binding, set in onCreateView, so onViewCreated and applyCountry must run after it.
 */
package app.terms

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.Country
import app.databinding.TermsBottomSheetBinding
import app.ui.util.ViewUtils
import app.startup.FacebookLoginCallback
import app.startup.GoogleLoginCallback
import app.startup.loginCoroutine
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.sheet.CountryPickerPopup
import app.auth.LoginProvider
import login.FacebookLoginHelper
import login.GoogleSignInHelper
import app.events.EventObserver
import app.events.ErrorEvent
import app.auth.LoginIdentity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.extensions.ViewExtensions

class TermsBottomSheet : HiltBottomSheetFragment() {
    /**
     * Scoped to the host activity, so the country, provider and sign-in helpers set here live in
     * the activity's LoginViewModel rather than in one owned by this sheet.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    private var binding: TermsBottomSheetBinding? = null
    /**
     * Stays null until a non-empty country list arrives; the country field's click handler uses
     * ?., so taps before then do nothing.
     */
    private var countryPopup: CountryPickerPopup? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = TermsBottomSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading stays visible until the countries observer fires, which hides it before checking
        // for an empty list.
        binding!!.loading.visibility = View.VISIBLE

        //region VIEW MODEL
        viewModel.countries.observe(this) { countries ->
            binding!!.loading.visibility = View.GONE
            // With no countries there is nothing to pick and no terms links to show, so the sheet
            // closes instead of opening an empty picker.
            if (countries.isEmpty()) {
                Toast.makeText(
                    context, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT
                ).show()
                dismiss()
                return@observe
            }

            // Rebuilt on each emission of countries, so the picker always lists the latest data.
            countryPopup = CountryPickerPopup(
                requireContext(),
                countries,
                CountrySelectListener(this)
            )

            // A country already chosen is kept; otherwise a default is chosen from the loaded list
            // and applied at once, so the links and country text are filled before the user opens
            // the picker.
            viewModel.country = viewModel.country ?: ViewUtils.getDefaultCountry(requireContext(), countries)
            applyCountry(viewModel.country)
        }

        // Any error event is shown and then closes the sheet; the cast expects the event content
        // to be a Throwable.
        viewModel.errorLiveData.observe(this, EventObserver {
            ViewUtils.showError(requireContext(), it as Throwable)
            dismiss()
        })

        viewModel.loginResult.observe(this, ErrorEvent<LoginIdentity> {
            // Codes 1, 3 and 5 leave the sheet unchanged, 4 lets the user retry, and every other
            // code shows a message and dismisses. A null dataId falls back to a generic string.
            when (it.code) {
                1, 3, 5 -> {}

                2 -> {
                    Toast.makeText(
                        requireContext(),
                        resources.getText(it.dataId ?: R.string.generic_err_undefined_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismiss()
                }

                4 -> {
                    // Reverses what the continue click set, so the button can be pressed again.
                    ViewExtensions.setVisible(binding!!.loading, false)
                    binding!!.btnContinue.isEnabled = true
                }

                6 -> {
                    Toast.makeText(
                        requireContext(),
                        resources.getText(it.dataId ?: R.string.generic_err_undefined_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismiss()
                }

                // No connection
                7 -> {
                    Toast.makeText(
                        requireContext(),
                        resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismiss()
                }

                else -> {
                    // Unlisted codes fall back to the servers-busy text, not the undefined-error
                    // text used by 2 and 6.
                    Toast.makeText(
                        requireContext(),
                        resources.getText(it.dataId ?: R.string.generic_error_servers_are_busy),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismiss()
                }
            }
        })
        // Runs in the view model's scope, so it outlives this view and is cancelled only when the
        // view model is cleared; it is launched again each time the view is created.
        viewModel.viewModelScope.launch { loginCoroutine(viewModel) }
        //endregion

        // REGION VIEW PART
        ViewExtensions.setOnClick(binding!!.etCountryText) { anchor ->
            countryPopup?.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        }

        binding!!.termsView.apply {
            showCheckbox(true)
            setupCheckbox()
            // The continue button tracks the checkbox, so unchecking disables it again.
            setOnChecked { agreed -> binding!!.btnContinue.isEnabled = agreed }
        }

        ViewExtensions.setOnClick(binding!!.btnContinue) {
            // Checked before the button is disabled, so an offline tap only shows a toast and
            // leaves the button usable.
            if (ViewUtils.isNetworkAvailable(requireContext())) {
                binding!!.btnContinue.isEnabled = false
                binding!!.loading.visibility = View.VISIBLE

                // Every provider other than FACEBOOK_USER takes the Google path.
                if (viewModel.loginProvider == LoginProvider.FACEBOOK_USER) {
                    // The helper is bound to btnFacebookLogin and kept on the view model; the
                    // performClick below starts its flow, and FacebookLoginCallback reports the
                    // outcome to the view model.
                    viewModel.facebookLoginHelper = FacebookLoginHelper(
                        requireContext(),
                        binding!!.btnFacebookLogin
                    ).apply {
                        this.listener = FacebookLoginCallback(viewModel)
                    }
                    binding!!.btnFacebookLogin.performClick()
                } else {
                    val hostActivity = requireActivity()
                    val googleHelper = GoogleSignInHelper(hostActivity)
                    viewModel.googleSignInHelper = googleHelper
                    googleHelper.listener = GoogleLoginCallback(viewModel)
                    val intent: Intent = googleHelper.client.signInIntent
                    // Started from the host activity, so the result reaches the activity's
                    // onActivityResult with request code 4321, not this fragment.
                    hostActivity.startActivityForResult(intent, 4321)
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // ENDREGION

        EventTrackingManager.instance.logEvent(AnalyticsEvent.SCREEN_THIRDPARTY_TERMS)
    }

    /**
     * Keeps viewModel.country, the consent view and the country field in step; called by the
     * countries observer and by the picker through CountrySelectListener.
     */
    internal fun applyCountry(country: Country?) {
        viewModel.country = country
        binding!!.termsView.setCountry(country)
        // With no country both links are empty strings and the field shows a placeholder; a
        // country with a null URL also gets an empty string for that link.
        if (country == null) {
            binding!!.etCountryText.setText(R.string.terms_no_country_selected)
            binding!!.termsView.setLinks(requireActivity(), "", "")
        } else {
            binding!!.etCountryText.text = country.displayName
            binding!!.termsView.setLinks(
                requireActivity(), country.termsUrl ?: "", country.privacyUrl ?: ""
            )
        }
    }
}
