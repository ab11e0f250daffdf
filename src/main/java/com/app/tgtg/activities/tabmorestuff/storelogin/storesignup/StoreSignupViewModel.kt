package com.app.tgtg.activities.tabmorestuff.storelogin.storesignup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.event2.PushTokenService as AppRepository
import app.event2.UserRepository

import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.UserData

import app.events.Event

/**
 * Holds the country and phone entered during store signup and submits them; results and errors
 * surface through one-shot Event LiveData.
 */
class StoreSignupViewModel(val appRepository: AppRepository, val userRepository: UserRepository) : ViewModel() {
    var selectedCountry: Country? = null
    var phone: String? = null

    val messageResource = MutableLiveData<Event<Int>>()
    val errorEvent = MutableLiveData<Event<Throwable>>()
    val eventLiveData = MutableLiveData<Event<Boolean>>()
    val liveDataLazy = lazy { MutableLiveData<Any>() }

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

}
