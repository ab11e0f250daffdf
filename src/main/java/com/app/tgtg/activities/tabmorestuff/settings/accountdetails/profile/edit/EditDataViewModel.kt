/*
 * Backs the profile edit screen. Observers get read-only LiveData for loading, errors, save
 * outcome, e-mail status and whether input is enabled. Helper coroutines outside the class receive
 * the ViewModel and write through the mutable* getters. All work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared. A save fetches the current user, sends it as the
 * update, refreshes the session and reports the result through the flags; values are posted, so
 * they reach observers on the main thread.
 */
package com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit

import app.analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editdata.getEmailStatusCoroutine
import app.editdata.postEmailChangeCoroutine
import androidx.lifecycle.map
import com.app.tgtg.model.remote.UserData
import app.event2.PushTokenService
import app.event2.UserRepository
import kotlinx.coroutines.launch
import app.order.db.AppSettingsManager
import app.user.EmailStatusSource
import app.user.FlagCount

class EditDataViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val analyticsHelper: EventTrackingManager,
    private val appRepository: PushTokenService,
    appSettingsManager: AppSettingsManager
) : ViewModel() {

    private val _uiState = MutableLiveData<FlagCount>()
    val uiState: LiveData<FlagCount> get() = _uiState

    private val _events = MutableLiveData<EmailStatusSource>()
    val events: LiveData<EmailStatusSource> get() = _events

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _error = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> get() = _error

    private val _saveFailed = MutableLiveData<Boolean>()
    val saveFailed: LiveData<Boolean> get() = _saveFailed

    private val _saveSucceeded = MutableLiveData<Boolean>()
    val saveSucceeded: LiveData<Boolean> get() = _saveSucceeded

    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""

    /**
     * These getters hand out the same backing MutableLiveData that the read-only properties above
     * wrap, so code given this ViewModel, as the e-mail status and change coroutines are, can
     * write to them.
     */
    val mutableUiState get() = _uiState
    val mutableEvents get() = _events
    val mutableIsLoading get() = _isLoading
    val mutableError get() = _error
    val mutableSaveFailed get() = _saveFailed

    /** Whether the e-mail input and its submit button take input; off while a save runs. */
    val mutableSaveEnabled = MutableLiveData<Boolean>(true)
    val saveEnabled: LiveData<Boolean> get() = mutableSaveEnabled

    /** The address waiting for confirmation, from the latest status. */
    val pendingEmail: LiveData<String?> = _events.map { it.emailStatus.pending_email }

    /** The values shown when the screen opened, to tell whether the input changed. */
    var originalValue: String? = null
    var originalSecondValue: String? = null

    /** The screen's arguments: the intent extras, "DATA" holding the detail edited. */
    val arguments: SavedStateHandle get() = savedStateHandle

    suspend fun resendWelcomeEmail() = userRepository.resendWelcomeEmail()

    /**
     * Each call fetches the app settings again before reading the countries; nothing is cached
     * here.
     */
    suspend fun loadSortedCountries() =
        appRepository.getAppSettings().getSortedCountries()


    suspend fun loadCountries() =
        appRepository.getAppSettings().countries

    private suspend fun loadUser() {
        userRepository.fetchUser().onFailure { error ->
            _error.postValue(error)
        }
    }

    /**
     * Update failures are posted to error here rather than rethrown at this call site.
     */
    private suspend fun saveUser(updateData: UserData) {
        userRepository.updateUser(updateData)
            .onFailure { error ->
                _error.postValue(error)
            }
    }

    private suspend fun refreshSession() {
        // Only Exception is caught, so an Error still propagates to the catch in
        // sendUserDataToServer.
        try {
            userRepository.refreshSession()
        } catch (error: Exception) {
            _error.postValue(error)
        }
    }

    fun refreshWithSource(source: Int) {
        viewModelScope.launch {

            // The helper gets the ViewModel itself, with access to its mutable LiveData; source is
            // passed through unchanged.
            getEmailStatusCoroutine(this@EditDataViewModel, source)
        }
    }

    fun changeEmail(newEmail: String, changeEmailSource: Int) {
        viewModelScope.launch {
            postEmailChangeCoroutine(this@EditDataViewModel, newEmail, changeEmailSource)
        }
    }

    fun sendUserDataToServer(
        onError: Runnable
    ) {
        // The failure flag is cleared and loading turned on before the coroutine starts, so a
        // retry begins from a clean state. With postValue, observers see only the latest value if
        // several posts land before the main thread runs.
        _saveFailed.postValue(false)
        _isLoading.postValue(true)
        viewModelScope.launch {

            try {
                // The current user is sent back as the update as is; the firstName, lastName and
                // email fields are not read here.
                val userData = userRepository.getCurrentUser()
                saveUser(userData)
                refreshSession()
                _saveSucceeded.postValue(true)
            } catch (e: Throwable) {
                _error.postValue(e)
                _saveFailed.postValue(true)
                onError.run()
            }

        }.invokeOnCompletion {
            // invokeOnCompletion runs whether the job finishes, fails or is cancelled, so loading
            // is always switched off.
            _isLoading.postValue(false)
        }
    }
}
