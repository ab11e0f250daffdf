/*
 * Runs the country step of store signup and the final conversion to a store. When the view model
 * delivers the country list, the fragment builds a picker popup wired to CountryPickedListener and
 * shows any already selected country on the label. The main button only opens a confirmation
 * popup; its positive action, SelectCountryAction, carries on with this fragment. When the view
 * model's signup event fires, the activity result is set to OK and the main screen opens on the
 * store destination. The view binding lives from onViewCreated to onDestroyView.
 */
package com.app.tgtg.activities.tabmorestuff.storelogin.storesignup

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.app.tgtg.R
import app.databinding.ButtonLabelBinding
import app.ui.extensions.onClick
import app.events.observeEvent
import app.sheet.ConfirmPopup
import app.sheet.CountryPickerPopup
import app.ui.storesignup.SelectCountryAction
import app.ui.storesignup.StoreSignupFragment
import app.ui.util.MainActivityLauncher

class StoreSignupCountryFragment : StoreSignupFragment(R.layout.store_signup_country_view) {
    /**
     * Non-null only between onViewCreated and onDestroyView; the force unwraps below rely on that
     * window.
     */
    private var binding: ButtonLabelBinding? = null

    private var countryPickerPopup: CountryPickerPopup? = null

    /** The label and button views, read by the country picked listener. */
    val countryBinding: ButtonLabelBinding?
        get() = binding

    /** The country popup, shown by ShowPopupAction. */
    val popupWindow: CountryPickerPopup?
        get() = countryPickerPopup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ButtonLabelBinding.bind(view)

        // Each new country list replaces the popup and re-binds the label click, so the label
        // always opens a popup for the latest list, and a country already held by the view model
        // is shown again after the view is recreated.
        viewModel.liveDataLazy.value.observe(
            viewLifecycleOwner
        ) { countries ->
            countryPickerPopup = CountryPickerPopup(
                context,
                countries,
                CountryPickedListener(this)
            )
            binding!!.label.onClick { countryPickerPopup!!.show() }
            viewModel.selectedCountry?.let { binding!!.label.text = it.displayName }
        }
        // Observed as an event, so a signup result is acted on once: the result is set before the
        // main activity is launched with the rotate animations.
        viewModel.signupEvent.observeEvent(viewLifecycleOwner) {
            val activity = activity as StoreSignupActivity
            activity.setResult(Activity.RESULT_OK)
            MainActivityLauncher(activity)
                .setDestination(MainActivityLauncher.Destination.MY_STORE)
                .setEnterAnim(R.anim.rotate_in)
                .setExitAnim(R.anim.rotate_out)
                .launch()
        }
        // Countries are requested only after both observers are in place.
        viewModel.fetchCountries()

        // Each tap opens a fresh confirmation popup and logs the confirmation screen, whether or
        // not the user goes on.
        binding!!.button.onClick {
            ConfirmPopup(activity)
                .setTitleRes(R.string.join_tgtg_convert_to_store_dialog_title)
                .setDescriptionRes(R.string.join_tgtg_convert_to_store_dialog_description)
                .setPositiveTextRes(R.string.join_tgtg_convert_to_store_dialog_positive)
                .setPositiveAction(SelectCountryAction(this@StoreSignupCountryFragment))
                .setNegativeTextRes(R.string.join_tgtg_convert_to_store_dialog_negative)
                .show()
            EventTrackingManager.instance.logEvent2(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_CONFIRMATION)
        }
        // Logged on every view creation, so returning to this step logs it again.
        EventTrackingManager.instance.logEvent2(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_COUNTRY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val defaultValue = 0
    }
}
