package app.event2

import app.order.db.AppSettingsManager
import com.app.tgtg.model.remote.AppSettings

import android.content.Context
import app.api.TgtgApi
import app.order.db.LocationManager2
import app.order.db.UserDataManager
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import okhttp3.ResponseBody
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerTooltipMarkAsSeenRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.TrackingConsentRequest
import app.consent.ConsentState
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import com.app.tgtg.model.remote.user.response.DailyReminderRequestResponse
import app.discover2.OnboardingStep
import app.settings.AppSettings as AppSettings2
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest

/**
 * The signed-in user: profile, settings and tokens are kept by [userStore]; this repository reads
 * and saves them for the rest of the app.
 */
class UserRepository(
    val context: Context,
    private val apiService: TgtgApi,
    val locationProvider: LocationManager2,
    val userStore: UserDataManager
) {

    /** The stored user, or an empty one while nobody is signed in. */
    fun getUserData(): UserData = userStore.getUserData()

    fun getUserSettings(): UserSettings = userStore.getUserSettings()

    /** The app's configuration: the app settings the backend sent last (links, fees, rules). */
    fun config(): AppSettings = getAppSettings()

    /** The app settings the backend sent last (terms links, fees, suggestions). */
    fun getAppSettings(): AppSettings = AppSettingsManager.instance.settings!!

    fun saveUser(user: UserData) = userStore.storeUser(user)

    /** Fetches the user settings from the backend and stores them; failures keep the stored ones. */
    suspend fun loadUserSettings(): Result<UserSettings> =
        apiService.getUserSettings().onSuccess { userStore.storeUserSettings(it) }

    /** Fetches the user signed in with the token and stores it. */
    suspend fun fetchUserFor(token: String): Result<UserData> =
        apiService.getUser().onSuccess { saveUser(it) }

    /** Tells the backend that the delivery tooltip of these items was seen. */
    suspend fun updateNewDeliveryItemsTooltipShown(itemIds: List<String>) =
        apiService.markManufacturerTooltipSeen(ManufacturerTooltipMarkAsSeenRequest(itemIds))

    /** The discover card "how it works" shows until the user dismisses it. */
    fun isHowItWorksEnabled(): Boolean =
        !AppSettings2.usersettings.getBoolean(AppSettings2.keyPrefix() + "_howItWorksCardDismissed", false)

    /** The careers card shows until the user dismisses it. */
    fun isJobApplicationEnabled(): Boolean =
        !AppSettings2.usersettings.getBoolean(AppSettings2.keyPrefix() + "_careersCardDismissed", false)

    /** The consent screen was shown: sent without sign-in, as the event type and its time. */
    suspend fun trackConsentScreenShown(screenId: String?, device: String?, loggedIn: Boolean?, fromDeeplink: Boolean?) =
        apiService.sendAnonymousTrackingEvents(ConsentScreenEventRequest("CONSENT_SCREEN_SHOWN", java.time.Instant.now().toString()))

    suspend fun trackConsentScreenAccepted(screenId: String?, device: String?, loggedIn: Boolean?, fromDeeplink: Boolean?) =
        apiService.sendAnonymousTrackingEvents(ConsentScreenEventRequest("CONSENT_SCREEN_ACCEPTED", java.time.Instant.now().toString()))

    /** The signed-in user, read once from the store and kept: screens edit it before it is sent. */
    private var currentUser: UserData? = null

    fun getUser(): UserData = currentUser ?: getUserData().also { currentUser = it }

    /** The signed-in user's data, as getUser (the store sign-up screens read it as a property too). */
    val userData: UserData
        @JvmName("getSignedInUserData")
        get() = getUser()

    fun getCurrentUser(): UserData = getUser()

    /** Loads the user from the backend and stores it. */
    suspend fun fetchUser(): Result<UserData> =
        apiService.getUser().onSuccess { user ->
            currentUser = user
            saveUser(user)
        }

    /** Sends the user's details (name, phone, country, ...) and stores what the backend answers. */
    suspend fun updateUser(user: UserData): Result<UserData> =
        apiService.updateUser(user).onSuccess { updated ->
            currentUser = updated
            saveUser(updated)
        }

    /** Reloads the user after a change, so its derived flags (e-mail state, ...) are current. */
    suspend fun refreshSession() {
        fetchUser()
    }

    /** The stored user settings, read as a property by the store sign-up screens. */
    @get:JvmName("userSettingsProperty")
    val userSettings: UserSettings
        get() = getUserSettings()

    /** The signed-in user as the store sign-up screens read it (the same as [getUser]). */
    @get:JvmName("userProperty")
    val user: UserData
        get() = getUser()

    /** The same as [user]. */
    val currentUserData: UserData
        get() = getUser()

    /** Sends the phone number given at store sign-up as the user's phone. */
    suspend fun sendPhoneNumber(phoneCountryCode: String, phoneNumber: String): Result<UserData> =
        updateUser(getUser().copy(phoneCountryCode = phoneCountryCode, phoneNumber = phoneNumber))

    /** Reloads the user and the user settings, which carry the My Store link after a store sign-up. */
    suspend fun refreshUserData() {
        fetchUser()
        loadUserSettings()
    }

    suspend fun getEmailStatus(): Result<EmailStatusResponse> = apiService.getEmailStatus()

    suspend fun postEmailChange(email: String) = apiService.changeEmail(EmailChangeRequest(email))

    suspend fun resendWelcomeEmail() = apiService.resendWelcomeEmail(ResendWelcomeEmailRequest(getUser().email))

    /** The push notification attributes: the daily reminder's days. */
    suspend fun fetchDailyReminder(): Result<DailyReminderRequestResponse> = apiService.getPushNotificationAttributes()

    suspend fun updateDailyReminder(request: DailyReminderRequestResponse): Result<DailyReminderRequestResponse> =
        apiService.updatePushNotificationAttributes(request)

    /** Saves the push opt-in the system settings give, with the user's details. */
    suspend fun updatePushOptIn(optIn: Boolean): Result<UserData> =
        updateUser(getUser().also { it.wantsPushNotifications = optIn })

    suspend fun updateNewsletterOptIn(optIn: Boolean): Result<UserData> =
        updateUser(getUser().also { it.newsletterOptIn = optIn })

    /** Logs out at the backend (a failure there does not keep the user in) and ends the session. */
    suspend fun logout() {
        runCatching { apiService.logout() }
        currentUser = null
        userStore.logoutOnUnauthorized()
    }

    /** Asks the backend to delete the signed-in user's account and data. */
    suspend fun deleteUser(request: DeleteUserRequest): Result<ResponseBody> =
        apiService.deleteUser(userStore.userId2.orEmpty(), request)

    /** Asks the backend to send the signed-in user's data to the e-mail in the request. */
    suspend fun exportUserData(request: ExportUserRequest): Result<ResponseBody> =
        apiService.exportUserData(userStore.userId2.orEmpty(), request)

    /** Sends the consent the user chose; nothing is sent while no consent state is loaded. */
    suspend fun updateTrackingConsent(state: ConsentState?): Result<ResponseBody>? {
        if (state == null) return null
        return apiService.updateTrackingConsent(
            TrackingConsentRequest(state.optedIn, state.marketingEnabled, state.consentTime)
        )
    }

    /** Drops the deleted user and the session from this device. */
    fun removeUser() {
        currentUser = null
        userStore.clearUserSession()
    }

    /** Sends the user's app feedback. */
    suspend fun sendUserFeedback(request: UserFeedbackRequest) = apiService.sendFeedback(request)

    companion object {
        /** The onboarding step the signed-in user reached. */
        @JvmStatic
        fun getOnboardingStep(): OnboardingStep = UserDataManager.onboardingStep
    }

    /** The Me page: the user's impact and referral. */
    suspend fun fetchMePage(): Result<MePageResponse> = apiService.getMePage()

    /** The money the user saved, month by month. */
    suspend fun fetchTelvaRex(): Result<TelvaRexResponse> = apiService.getTelvaRex(getUserData().userId.orEmpty())

    /** The CO2e the user avoided. */
    suspend fun load(): Result<DranoNiaResponse> = apiService.getDranoNia(getUserData().userId.orEmpty())
}
