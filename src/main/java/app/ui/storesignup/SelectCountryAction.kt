/*
 * Click action for the country step. It shows loading and then submits the store signup in the
 * view model's scope. A successful submit logs a completion analytics event. Afterwards it hides
 * loading and posts the result as the signup event.
 */
package app.ui.storesignup

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.events.Event
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupCountryFragment
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupViewModel
import kotlinx.coroutines.launch

class SelectCountryAction(val fragment: StoreSignupCountryFragment) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.eventLiveData.postValue(Event(true))

        // The selected country's ISO code is read here but not used.
        viewModel.selectedCountry?.iso
        viewModel.viewModelScope.launch {
            val result: Boolean = StoreSignupViewModel.submitStoreSignup(viewModel)
            if (result) {
                EventTrackingManager.instance
                    .logEvent2(AnalyticsEvent.ACTION_STORE_SIGNUP_COMPLETE)
            }
            // This runs whether or not the submit succeeded, so loading is always hidden and
            // observers get both outcomes.
            viewModel.eventLiveData.postValue(Event(false))
            viewModel.signupEvent.postValue(Event(result))
        }
    }
}
