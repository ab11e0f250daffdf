/*
 * Runs the sign-up terms screen, where the user picks a country and accepts the terms before
 * signing up with an email. onCreate builds the binding from the inflated layout, stores the email
 * extra in the LoginViewModel, and observes navigation events, the country list and login results.
 * When a non-empty country list arrives, a picker popup is built and updateCountry writes the
 * chosen country into the view model, the country field and the consent view's links. The consent
 * checkbox toggles the sign-up button, and a tap starts the sign-up job only when both country and
 * email are set.
 */
package com.app.tgtg.activities.login.terms

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.terms.TermsAccessHiltActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Country
import app.databinding.TermsScreenBinding
import app.events.ErrorEvent
import app.ui.extensions.onClick
import app.inappupdate.ToolbarInsetsCallback
import app.inappupdate.InAppUpdateActivity.Margins
import app.navigation.OpenScreenEvent
import app.sheet.CountryPickerPopup
import app.startup.loginCoroutine
import app.startup.signupWithEmailJob
import app.auth.LoginIdentity
import kotlinx.coroutines.launch
import app.events.EventSubscriber
import app.ui.util.ViewUtils
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

class TermsAccessActivity : TermsAccessHiltActivity() {
    /**
     * The delegate creates the view model on the first read of value, and later reads return the
     * same instance for this activity.
     */
    private val viewModelDelegate = viewModels<LoginViewModel>()

    fun getViewModel(): LoginViewModel = viewModelDelegate.value

    /**
     * Assigned only in onCreate, so calling updateCountry before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TermsScreenBinding

    /**
     * Stays null until a non-empty country list arrives, so tapping the country field does nothing
     * until then.
     */
    private var countryPopup: CountryPickerPopup? = null

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The country is stored in the view model before the views change, because the sign-up
         * click later checks that stored value rather than the text shown.
         */
        fun updateCountry(activity: TermsAccessActivity, country: Country?) {
            activity.getViewModel().country = country
            val binding = activity.binding
            
            // Update the terms view with the new country
            binding.termsView.setCountry(country)

            // With no country, the field shows a placeholder and both links are set to empty
            // strings.
            if (country == null) {
                binding.etCountryText.text = activity.resources.getString(R.string.terms_no_country_selected)
                binding.termsView.setLinks(activity, "", "")
            } else {
                binding.etCountryText.text = country.displayName
                
                // Get the URLs from the country - use empty strings as fallback if null
                val termsUrl = country.termsUrl ?: ""
                val privacyUrl = country.privacyUrl ?: ""
                
                // Set the links on the terms view
                binding.termsView.setLinks(
                    activity,
                    termsUrl,
                    privacyUrl
                )
            }
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // This is inflated with no parent, and the root is later cast to ConstraintLayout, so the
        // layout root must be that type or the cast throws.
        val view = layoutInflater.inflate(R.layout.terms_access_view, null, false)

        // Looks up a child view and fails with the view's resource name when it is missing
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val btnBack = requireView<ImageButton>(R.id.btnBack)
        val btnSignup = requireView<Button>(R.id.btnSignup)
        val content = requireView<ScrollView>(R.id.content)
        // The country title and toolbar title are only checked for presence and are not kept in
        // the binding.
        requireView<TextView>(R.id.countryTitle)
        val etCountryText = requireView<TextView>(R.id.etCountryText)
        val header = requireView<ConstraintLayout>(R.id.header)
        val loading = requireView<TGTGLoadingView>(R.id.loading)
        val termsView = requireView<TermsConsentView>(R.id.termsView)
        requireView<TextView>(R.id.toolbarTitle)
        binding = TermsScreenBinding(view as ConstraintLayout,
                btnBack,
                btnSignup,
                content,
                etCountryText,
                header,
                loading,
                termsView,
        )
        setContentView(view)

        // This is null when the extra is missing, and the sign-up click then does nothing.
        getViewModel().email = intent.getStringExtra("email")

        ViewUtils.setStatusBarColor(window, this, R.color.neutral_10)

        binding.termsView.setChecked(false)

        // Apply the window margins - top for header, bottom for scroll content
        val emitter = marginEmmitter
        val insetsCallback = ToolbarInsetsCallback<Margins>(2) { margins ->
            ViewUtils.setTopMargin(binding.header, margins.topInset)
            ViewUtils.setBottomMargin(binding.content, margins.bottomInset)
        }
        val initSub = EventSubscriber(insetsCallback)
        emitter.subscribe(initSub)
        addDisposable(initSub)

        // The unchecked state is set again before refresh and before the listener below is
        // attached, so this reset cannot call that listener.
        binding.termsView.setChecked(false)
        binding.termsView.refresh()
        binding.termsView.setOnChecked {
            binding.btnSignup.isEnabled = it
        }

        val viewModel = getViewModel()
        viewModel.navigationEvents.observe(this) { event ->
            if (event is OpenScreenEvent) {
                startActivity(event.createIntent(this))
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                // Clear the whole task when the event asks for it
                if (event.clearTask) {
                    finishAffinity()
                }
            }
        }

        // The loading view is hidden on every emission. An empty list shows a generic error and
        // leaves the screen. On a later emission the country already in the view model is kept, so
        // a user's pick survives, and the default is used only when none is set.
        viewModel.countries.observe(this) { countries ->
            binding.loading.visibility = View.GONE
            if (countries.isEmpty()) {
                Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                onBackPressedDispatcher.onBackPressed()
            } else {
                countryPopup = CountryPickerPopup(
                        this,
                        countries,
                        CountryPickListener(this)
                )

                // Keep the current country if one is set, otherwise use the default value
                getViewModel().country = getViewModel().country ?: ViewUtils.getDefaultCountry(
                        this,
                        countries
                )

                updateCountry(this, getViewModel().country)
            }
        }

        // Only code 2 is handled: the dataId, if present, is shown as the toast text, and then the
        // screen closes. Other codes are ignored here.
        viewModel.loginResult.observe(this, ErrorEvent<LoginIdentity> {
            when (it.code) {
                2 -> {
                    it.dataId?.let { id ->
                        Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
                    }
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        // This runs in viewModelScope, so it is cancelled when the view model is cleared, not when
        // the activity is recreated.
        viewModel.viewModelScope.launch { loginCoroutine(viewModel) }

        binding.etCountryText.onClick {
            countryPopup?.showAtLocation(
                    it, Gravity.CENTER, 0, 0
            )
        }

        binding.btnSignup.onClick {
            val viewModel = getViewModel()
            // Both values are checked because the email comes from an optional extra and the
            // country stays null until the list loads.
            if (viewModel.country != null && viewModel.email != null) {
                viewModel.viewModelScope.launch { signupWithEmailJob(viewModel) }
            }
        }

        binding.btnBack.onClick {
            onBackPressedDispatcher.onBackPressed()
        }

        // This runs on each onCreate, so a recreated activity logs the screen again.
        EventTrackingManager.instance.logEvent(AnalyticsEvent.SCREEN_USER_SIGNUP)
    }
}
