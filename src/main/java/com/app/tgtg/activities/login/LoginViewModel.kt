package com.app.tgtg.activities.login

import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.analytics.EventTrackingManager
import app.auth.LoginIdentity
import app.auth.LoginProvider
import app.event2.AppStartRepository
import app.event2.AuthRepository
import app.event2.EventRepository
import app.event2.PushTokenService
import app.event2.UserRepository
import app.events.Event
import app.login.optin.OptInMode
import app.navigation.NavigationEvent
import app.navigation.OpenScreenEvent
import app.navigation.ShowTermsEvent
import app.order.db.LocationManager2
import app.settings.AppSettings
import app.startup.PollingStateObserver
import app.startup.authByRequestTokenCoroutine
import app.startup.checkEmailJob
import app.startup.signupWithEmailJob
import app.ui.util.MainActivityLauncher
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.services.user.AuthPolling
import kotlinx.coroutines.launch
import login.FacebookLoginHelper
import login.GoogleSignInHelper

/**
 * Shared by the landing, terms, e-mail and onboarding screens: it holds the chosen sign-in
 * provider, the e-mail and country, runs the log-in and sign-up calls and hands the screens
 * navigation events and LoginIdentity results (2 error with a message id, 4 cancelled, 8 too many
 * requests).
 */
class LoginViewModel(
    val localStorage: LocationManager2,
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    val pushTokenService: PushTokenService,
    val appStartRepository: AppStartRepository,
    val logger: EventRepository,
    val workManager: WorkManager,
    val analytics: EventTrackingManager
) : ViewModel() {

    /** Screens to open and the terms sheet to show. */
    val navigationEvents = MutableLiveData<NavigationEvent>()

    /** Outcome codes of a login attempt, see the class comment. */
    val loginResult = MutableLiveData<Event<LoginIdentity>>()

    /** Failures while loading the country list. */
    val errorLiveData = MutableLiveData<Event<Throwable>>()

    /** The countries of the terms screens, sorted by name. */
    val countries = MutableLiveData<ArrayList<Country>>()

    var loginProvider: LoginProvider? = null
    var email: String? = null
    var country: Country? = null

    var googleSignInHelper: GoogleSignInHelper? = null
    var facebookLoginHelper: FacebookLoginHelper? = null

    private var pollingObserver: PollingStateObserver? = null
    private var pollingInfo: LiveData<WorkInfo?>? = null
    private var pollingLiveObserver: Observer<WorkInfo?>? = null

    /**
     * Starts a login with the given provider ("Email", "Facebook" or "Google"): e-mail opens the
     * e-mail screen, the third parties show the terms sheet that runs their sign-in.
     */
    fun startLogin(provider: String) {
        when (provider) {
            "Email" -> {
                loginProvider = LoginProvider.EMAIL_USER
                navigationEvents.value = OpenScreenEvent(EmailAccessActivity::class.java)
            }
            "Facebook" -> {
                loginProvider = LoginProvider.FACEBOOK_USER
                navigationEvents.value = ShowTermsEvent()
            }
            else -> {
                loginProvider = LoginProvider.GOOGLE_USER
                navigationEvents.value = ShowTermsEvent()
            }
        }
    }

    /** Asks the backend how the e-mail continues (partner login, PIN code or terms). */
    fun checkEmail(email: String) {
        this.email = email
        viewModelScope.launch { checkEmailJob(this@LoginViewModel, email) }
    }

    /** Signs up with the e-mail and country chosen on the terms screen. */
    fun signUpWithEmail() {
        viewModelScope.launch { signupWithEmailJob(this@LoginViewModel) }
    }

    /** Logs in with the PIN code sent to the e-mail of the running polling. */
    fun submitCode(pin: String) {
        val pollingId = AppSettings.currentPollingId()
        viewModelScope.launch {
            authRepository.authByRequestPin(
                AuthByRequestPinRequest(
                    deviceType = "ANDROID",
                    email = email,
                    requestPin = pin.trim(),
                    requestPollingId = pollingId
                )
            ).onSuccess {
                if (handleLoginResponse(it)) {
                    setUserEmailVerified(true)
                    if (AppSettings.appsettings.getBoolean("emailSignupOngoing", false)) {
                        signUp(LoginProvider.EMAIL_USER, "Pin")
                    } else {
                        logIn(LoginProvider.EMAIL_USER, "Pin")
                    }
                }
            }.onFailure {
                showError(R.string.generic_err_undefined_error)
            }
        }
    }

    /**
     * Polls in the background ("UserPolling2") until the login was accepted from the mail; the
     * observer finishes the login when the work reports success.
     */
    fun startPolling(email: String?, pollingId: String?) {
        val request = OneTimeWorkRequestBuilder<AuthPolling>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf("email" to email, "pollingId" to pollingId))
            .build()
        workManager.enqueueUniqueWork("UserPolling2", ExistingWorkPolicy.REPLACE, request)
        stopObservingPolling()
        val observer = PollingStateObserver(this)
        val info = workManager.getWorkInfoByIdLiveData(request.id)
        val liveObserver = Observer<WorkInfo?> { workInfo -> workInfo?.let { observer.onChanged(it) } }
        info.observeForever(liveObserver)
        pollingLiveObserver = liveObserver
        pollingObserver = observer
        pollingInfo = info
    }

    private fun stopObservingPolling() {
        pollingLiveObserver?.let { pollingInfo?.removeObserver(it) }
        pollingLiveObserver = null
        pollingInfo = null
        pollingObserver = null
    }

    override fun onCleared() {
        stopObservingPolling()
        super.onCleared()
    }

    /** Cancels the e-mail polling work. */
    fun cancelPolling() {
        workManager.cancelUniqueWork("UserPolling2")
        stopObservingPolling()
    }

    /** Logs in with a magic-link token; onError gets the message id of a failure. */
    fun poll(token: String, email: String?, pollingId: String, onError: (Int) -> Unit) {
        this.email = email
        AppSettings.appsettings.edit { putString("currentPollingId", pollingId) }
        viewModelScope.launch {
            authByRequestTokenCoroutine(this@LoginViewModel, token, email ?: "", email ?: "", onError)
        }
    }

    /**
     * Stores the tokens and loads the start data of the new session; false (with the error shown)
     * when that failed.
     */
    suspend fun handleLoginResponse(response: LoginResponse): Boolean {
        response.user?.let { userRepository.saveUser(it) }
        response.userSettings?.let { userRepository.userStore.storeUserSettings(it) }
        response.appSettings?.let { pushTokenService.storeAppSettings(it) }
        val started = appStartRepository.onLoggedIn(response)
        if (!started) {
            showError(R.string.generic_err_undefined_error)
        }
        return started
    }

    /** The session is running: the login flags are cleared. */
    fun startSession() {
        AppSettings.appsettings.edit {
            putString("currentPollingId", null)
            putBoolean("partnerLoginOngoing", false)
            putBoolean("emailSignupOngoing", false)
            putBoolean("termsAccepted", true)
        }
    }

    fun setUserEmailVerified(verified: Boolean) {
        val settings = userRepository.getUserSettings()
        settings.isUserEmailVerified = verified
        userRepository.userStore.storeUserSettings(settings)
    }

    /** An existing account logged in: tracked, then the main screen (or the opt-in first). */
    fun logIn(provider: LoginProvider, loginMethod: String) {
        startSession()
        trackUser()
        openNext(OptInMode.LOGIN, MainActivityLauncher.Action.NONE)
    }

    /** A new account was created: tracked, then the opt-in or the main screen. */
    fun signUp(provider: LoginProvider, loginMethod: String) {
        startSession()
        trackUser()
        openNext(OptInMode.SIGNUP, MainActivityLauncher.Action.SIGNED_UP)
    }

    /** A Google or Facebook login went through (its response handled): tracked, then the next screen. */
    fun trackLogin(provider: LoginProvider, loginMethod: String) = logIn(provider, loginMethod)

    /** The analytics services learn who is signed in now. */
    private fun trackUser() {
        analytics.setUserId2(userRepository.getUserData())
    }

    private fun openNext(mode: OptInMode, action: MainActivityLauncher.Action) {
        val optIn = !userRepository.getUserData().wantsPushNotifications &&
            pushTokenService.requiresOptIn(userRepository.getUserData().countryIso)
        navigationEvents.value = if (optIn) {
            OpenScreenEvent(OptInActivity::class.java, bundleOf(Pair("MODE", mode)), clearTask = true)
        } else {
            OpenScreenEvent(
                MainActivity::class.java,
                bundleOf(
                    Pair("DESTINATION", MainActivityLauncher.Destination.DEFAULT),
                    Pair("ACTION", action)
                ),
                clearTask = true
            )
        }
    }

    /** Onboarding done: a signed-in user goes to the main screen, anyone else to the landing. */
    fun getUserState() {
        AppSettings.onOnboardingShown()
        if (userRepository.userStore.isLoggedIn) {
            navigationEvents.value = OpenScreenEvent(MainActivity::class.java, clearTask = true)
        } else {
            navigationEvents.value = OpenScreenEvent(LoginActivity::class.java, clearTask = true)
        }
    }

    /** The user skipped the pages: routed on like after the last page. */
    fun skipOnboarding() {
        getUserState()
    }

    fun onOnboardingCompleted() {
        AppSettings.onOnboardingShown()
    }

    /** Posts a failure with its message (null: the screen's generic text). */
    fun showError(messageId: Int?) {
        loginResult.value = Event(LoginIdentity(2, messageId))
    }
}
