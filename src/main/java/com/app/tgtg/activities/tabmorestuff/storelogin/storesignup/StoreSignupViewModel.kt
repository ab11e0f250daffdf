package com.app.tgtg.activities.tabmorestuff.storelogin.storesignup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.event2.PushTokenService as AppRepository
import app.event2.UserRepository

import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.UserData

import app.events.Event
import androidx.lifecycle.viewModelScope
import app.ui.storesignup.emailOnNextCoroutine
import app.ui.storesignup.getCountriesListCoroutine
import kotlinx.coroutines.launch

/**
 * Holds the country and phone entered during store signup and submits them; results and errors
 * surface through one-shot Event LiveData.
 */
class StoreSignupViewModel(val appRepository: AppRepository, val userRepository: UserRepository) : ViewModel() {
    var selectedCountry: Country? = null
    val phone: String? get() = userRepository.currentUserData.phoneNumber // the number the phone step saved on the user

    val messageResource = MutableLiveData<Event<Int>>()
    val errorEvent = MutableLiveData<Event<Throwable>>()
    val eventLiveData = MutableLiveData<Event<Boolean>>()
    val liveDataLazy = lazy { MutableLiveData<ArrayList<Country>>() }

    val emailLiveData = MutableLiveData(userRepository.userData.email ?: "")
    val phoneNumberLiveData = MutableLiveData(userRepository.userData.phoneNumber ?: "")

    /**
     * Prefers the user's saved country code and falls back to the settings suggestion only when
     * the saved one is null or blank.
     */
    val phoneCountryCodeLiveData = MutableLiveData(
            if (userRepository.userData.phoneCountryCode.isNullOrBlank()) {
                userRepository.userSettings.phoneCountryCodeSuggestion
            } else {
                userRepository.userData.phoneCountryCode
            }
    )

    val signupEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Returns false without any request when country or phone is unset; true only when refreshed
     * settings carry a non-blank store URL.
     */
    suspend fun submitStoreSignup(): Boolean {
        val phoneCountryCode = selectedCountry?.iso ?: return false
        val phoneNumber = phone ?: return false
        try {
            val phoneNumberResponse = userRepository.sendPhoneNumber(phoneCountryCode, phoneNumber)
            // A failed phone submission is reported but does not stop the refresh, so the result
            // still depends on the store URL.
            phoneNumberResponse.exceptionOrNull()?.let { errorEvent.postValue(Event(it)) }
            userRepository.refreshUserData()
            return userRepository.getUserSettings().myStoreUrl.isNullOrBlank().not()
        } catch (ex: Throwable) {
            errorEvent.postValue(Event(ex))
            return false
        }
    }

    suspend fun updateUserData(userData: UserData) = userRepository.updateUser(userData)

    /** The store name typed in the name step. */
    var name: String? = null

    /** Moves the sign-up to another step (a navigation action id); the steps' base observes it. */
    fun navigateTo(actionId: Int) {
        messageResource.value = Event(actionId)
    }

    /** Saves the e-mail typed in the e-mail step on the user, then moves on to the phone step. */
    fun setEmail(email: String) {
        eventLiveData.value = Event(true)
        val userData = userRepository.getUser().copy(email = email)
        viewModelScope.launch { emailOnNextCoroutine(this@StoreSignupViewModel, userData) }
    }

    /** Saves the phone typed in the phone step on the user, then moves on to the country step. */
    suspend fun savePhone(userData: UserData) {
        updateUserData(userData).onSuccess {
            messageResource.postValue(Event(com.app.tgtg.R.id.action_storeSignupPhoneFragment_to_storeSignupCountryFragment))
        }.onFailure { errorEvent.postValue(Event(it)) }
        eventLiveData.postValue(Event(false))
    }

    /** Loads the countries the store can sign up in, and preselects the user's. */
    fun fetchCountries() {
        viewModelScope.launch { getCountriesListCoroutine(this@StoreSignupViewModel) }
    }

    companion object {
        /** The same as the member, for callers that pass the view model as an argument. */
        suspend fun updateUserData(viewModel: StoreSignupViewModel, userData: UserData) = viewModel.updateUserData(userData)

        /** The same as the member, for callers that pass the view model as an argument. */
        suspend fun submitStoreSignup(viewModel: StoreSignupViewModel) = viewModel.submitStoreSignup()
    }

}
