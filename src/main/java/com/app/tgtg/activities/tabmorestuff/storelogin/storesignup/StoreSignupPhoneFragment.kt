/*
 * Collects the store's country code and phone number. Two view model observers fill the fields,
 * and a non-null number also switches the heading texts. On Next, an empty country code or an
 * empty number shows that field's error, disables Next and attaches an error-hiding watcher.
 * Otherwise the keyboard is hidden. If the values differ from the current user data, they are
 * written into it and saved in the view model's scope. If they match, the fragment goes straight
 * to the country step.
 */
package com.app.tgtg.activities.tabmorestuff.storelogin.storesignup

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import app.databinding.StoreSignupPhoneViewBinding
import extensions.isClickEnabled
import kotlinx.coroutines.launch
import app.events.Event
import app.ui.storesignup.FirstErrorHidingWatcher
import app.ui.storesignup.SecondErrorHidingWatcher
import app.ui.storesignup.StoreSignupFragment

class StoreSignupPhoneFragment : StoreSignupFragment(R.layout.store_signup_phone_view) {

    var phoneBinding: StoreSignupPhoneViewBinding? = null

    /**
     * Created lazily once per fragment, so each failed tap removes and re-adds the same instance.
     */
    private val countryCodeWatcher by lazy { FirstErrorHidingWatcher(this) }

    private val phoneWatcher by lazy { SecondErrorHidingWatcher(this) }

    /** The phone step's views, as the error-hiding watchers name them. */
    val binding: StoreSignupPhoneViewBinding?
        get() = phoneBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneBinding = StoreSignupPhoneViewBinding.bind(view)
        with(viewModel) {
            phoneNumberLiveData.observe(viewLifecycleOwner) {
                phoneBinding?.run {
                    // Runs on every emission and replaces whatever the user has typed in the
                    // field.
                    phoneEditField.setText(it)

                    // Only a non-null number switches the title and description. A null number
                    // leaves them unchanged.
                    it?.let {
                        title.setText(R.string.join_tgtg_phone_title)
                        description.setText(R.string.join_tgtg_phone_description)
                    }
                }
            }
            phoneCountryCodeLiveData.observe(viewLifecycleOwner) {
                phoneBinding?.run {
                    countryCodeEditField.setText(it)
                }
            }
        }
        with(phoneBinding!!) {
            btnNext.isClickEnabled {
                val countryCode = countryCodeEditField.text.toString()
                val phoneNumber = phoneEditField.text.toString()

                // The country code is checked first, so when both fields are empty only its error
                // shows.
                when {
                    countryCode.isEmpty() -> {
                        tvCCError.visibility = View.VISIBLE
                        // Next stays disabled until the watcher added to the field hides the
                        // error; the field holds a single watcher however often the tap fails.
                        btnNext.isEnabled = false
                        countryCodeEditField.removeTextChangedListener(countryCodeWatcher)
                        countryCodeEditField.addTextChangedListener(
                            countryCodeWatcher
                        )
                    }
                    // Reached only with a country code present, for example "45" with an empty
                    // number.
                    phoneNumber.isEmpty() -> {
                        tvPNoError.visibility = View.VISIBLE
                        btnNext.isEnabled = false
                        phoneEditField.removeTextChangedListener(phoneWatcher)
                        phoneEditField.addTextChangedListener(
                            phoneWatcher
                        )
                    }
                    else -> {
                        hideKeyboard(activity)
                        with(viewModel) {
                            // The branch below compares against this object and writes into it
                            // before saving.
                            val userData = userRepository.currentUserData
                            with(userData) {
                                // Only save when the phone data changed, otherwise continue directly
                                if (countryCode != phoneCountryCode || phoneNumber != this.phoneNumber) {
                                    // Set before the save is launched; savePhone moves on to
                                    // the country step once the number is saved.
                                    eventLiveData.value = Event(true)
                                    // The right-hand names are the local strings. this.phoneNumber
                                    // is the user data's property that the local name shadows.
                                    phoneCountryCode = countryCode
                                    this.phoneNumber = phoneNumber
                                    // The save runs in viewModelScope, which belongs to the view
                                    // model rather than the fragment's view.
                                    viewModelScope.launch {
                                        savePhone(userData)
                                    }
                                } else {
                                    // Nothing changed, so no save or event is fired.
                                    navigateTo(R.id.action_storeSignupPhoneFragment_to_storeSignupCountryFragment)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Logged each time the view is created.
        EventTrackingManager.instance.logEvent2(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_PHONE)
    }
}
