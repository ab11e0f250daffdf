/*
 * Runs the discover tab. loadBuckets first checks location access from the stored location name,
 * then fetches rows on viewModelScope. A successful load stores the section and any favorites row
 * and posts the rows. Every failure goes to handleError, which turns the exception type into an
 * ApiError state or an unauthorized signal. The feedback flag sits in per-user settings, apart
 * from the loading flow.
 */
package com.app.tgtg.activities.tabdiscover

import app.analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import app.analytics.ImpressionEvent
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketSection
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.discover.tasks.DiscoverClearSignal
import app.discover.tasks.DiscoverRefreshSignal
import app.discover.tasks.DiscoverResetSignal
import app.events.Event
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import network.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.event2.EventRepository
import app.event2.ItemRepository
import app.event2.UserRepository
import retrofit2.HttpException
import app.settings.AppSettings as AppSettings2
import app.api.ApiError
import app.order.db.FilterStateHolder
import app.order.db.UserDataManager
import app.ui.util.FeatureExperiments
import app.ui.util.ViewUtils
import app.order.db.getLocationPermission

class DiscoverViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val userDataManager: UserDataManager,
    val analyticsTracker: EventTrackingManager,
    val impressionTracker: EventRepository,
    val filtersRepository: FilterStateHolder,
    private val preferenceStore: FeatureExperiments
) : ViewModel() {

    /**
     * Set to the last row whose displayType is "FAVORITES" in a successful load; a later load
     * without such a row leaves the old value in place.
     */
    var favoritesBucket: DiscoverBucket? = null

    /**
     * Replaced by each successful response; failed loads leave the previous section.
     */
    var bucketSection: BucketSection? = null
    private var hasPendingLoad: Boolean = false

    // Livedata
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableEmptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = mutableEmptyState

    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    private val mutableUiState = MutableLiveData<ApiError>()
    val uiState: LiveData<ApiError> = mutableUiState

    private val mutableUnauthorized = MutableLiveData<Unit>()
    val unauthorized: LiveData<Unit> = mutableUnauthorized

    val mutableNavigateBack = MutableLiveData<Unit>()
    val navigateBack: LiveData<Unit> = mutableNavigateBack

    /**
     * Each successful load posts a new Event wrapping that load's rows.
     */
    private val mutableBuckets = MutableLiveData<Event<List<DiscoverRow>>>()
    val buckets: LiveData<Event<List<DiscoverRow>>> = mutableBuckets

    val mutableFavorite = MutableLiveData<DiscoverBucket>()
    val favorite: LiveData<DiscoverBucket> = mutableFavorite

    val mutableLocationRequired = MutableLiveData<Boolean>()
    val locationRequired: LiveData<Boolean> = mutableLocationRequired

    private val mutableNoResults = MutableLiveData<Boolean>()
    val noResults: LiveData<Boolean> = mutableNoResults

    /**
     * The user data loaded when the verify-email banner is tapped; a verified email then hides the
     * banner.
     */
    val mutableUserData = MutableLiveData<UserData>()
    /**
     * Runs each time mutableUserData gets a value, but reads the static UserDataManager flag
     * rather than the posted UserData; with no value posted it emits nothing.
     */
    val emailVerified: LiveData<Boolean> = mutableUserData.map { !UserDataManager.isNeedsEmailVerification }

    var verifyEmailBanner = VerifyEmailBanner()

    /**
     * Set when the app was opened from the widget; reported once with the screen.
     */
    var fromWidget = false

    /**
     * Time of the last load; 0 asks for a reload.
     */
    val countdownTimer = RefreshTimer()

    /**
     * Impressions of the discover rows, collected until they are sent.
     */
    val impressions = ArrayList<ImpressionEvent>()

    /**
     * Once feedback was sent from the discover tab it is not asked for again.
     */
    fun setRatingSubmitted(submitted: Boolean) {
        // Writes the flag through feedbackSeen and ignores the value read back.
        feedbackSeen(submitted)
    }

    /**
     * Null only reads the flag; a non-null value is stored first. Because the key includes the
     * current user id, each user has a separate flag, and it reads false until written. apply()
     * updates the in-memory preferences at once, so the read below already sees a value just
     * written.
     */
    fun feedbackSeen(value: Boolean?): Boolean {
        // The flag is stored per user, keyed by the current user id
        value?.let {
            AppSettings2.usersettings.edit()
                .putBoolean("${AppSettings2.currentUserId}_hasFeedbackSeen", it)
                .apply()
        }

        return AppSettings2.usersettings.getBoolean("${AppSettings2.currentUserId}_hasFeedbackSeen", false)
    }


    /**
     * isRefresh, analyticsTracker and force go unchanged to the repository; this parameter hides
     * the analyticsTracker property.
     */
    fun loadBuckets(
        isRefresh: Boolean,
        analyticsTracker: AnalyticsTracker,
        force: Boolean?
    ) {

        // ignore refresh when locationAccess is turned off
        val isLocationPermissionOn = when (AppSettings2.getLocationName()) {
            "Your location" -> {
                userRepository.locationProvider.getLocationPermission().isGranted()
            }
            "No selected location" -> false
            else -> true
        }

        if (!isLocationPermissionOn) {
            mutableLoading.postValue(false)
            // So a denied "Your location" gives ErrorState, while having no location at all gives
            // EmptyState; no request is made in either case.
            if (AppSettings2.getLocationName() != "No selected location") {
                mutableUiState.postValue(ApiError.ErrorState)
            } else {
                mutableUiState.postValue(ApiError.EmptyState)
            }
            return
        }

        // postValue lets these updates come from any thread, including inside the coroutine below.
        mutableLoading.postValue(true)
        viewModelScope.launch {
                try {
                    // The result is a pair: first holds the section and second an error. A null
                    // first with a non-null second goes to handleError, and both null sends a bare
                    // Throwable through the unknown-error branch.
                    itemRepository.getDiscoverBuckets2(
                        isRefresh,
                        analyticsTracker,
                        force
                    ).let { result ->
                        result.first?.let {

                            val rows = it.rows

                            // Save response
                            bucketSection = it

                            // check if bookmark
                            for (row in rows) {
                                if (row is DiscoverBucket && row.displayType == "FAVORITES") {
                                    favoritesBucket = row
                                }
                            }

                            mutableBuckets.postValue(Event(rows))

                            // Refreshing is cleared only here, so after a failed load it keeps its
                            // last value.
                            mutableRefreshing.postValue(false)
                            mutableLoading.postValue(false)

                        } ?: result.second?.let {
                            handleError(it)
                            mutableLoading.postValue(false)
                        } ?: run {
                            handleError(Throwable())
                            mutableLoading.postValue(false)
                        }
                    }
                } catch (it: Throwable) {
                    // Exceptions thrown by the repository call get the same handling as an error
                    // returned in the pair.
                    mutableLoading.postValue(false)
                    handleError(it)
                }
        }
    }

    /**
     * Only the exception type decides the state: ApiException without connection gives ErrorState
     * and otherwise LoadingState; HTTP 401 gives unauthorized; other HTTP codes give Retry;
     * UnknownHostException gives NoConnectionError; anything else gives Retry. Each signal
     * receives this ViewModel.
     */
    fun handleError(throwable: Throwable) {
        return when (throwable) {
            is ApiException -> {
                if (throwable.isNoConnection) {
                    mutableUiState.postValue(ApiError.ErrorState)
                } else {
                    mutableUiState.postValue(ApiError.LoadingState(DiscoverRefreshSignal(this)))
                }
            }
            is HttpException -> {
                // A 401 posts no ui state and is not reported, unlike other HTTP codes.
                if (throwable.code() == 401) {
                    mutableUnauthorized.postValue(Unit)
                } else {
                    mutableUiState.postValue(ApiError.Retry(DiscoverResetSignal(this)))
                    FirebaseCrashlytics.getInstance().recordException(Exception("DiscoverPresenter. HttpException: $throwable"))
                }
            }
            is UnknownHostException -> {
                mutableUiState.postValue(ApiError.NoConnectionError)
            }
            else -> {
                // Also reached by the bare Throwable posted when the response pair was empty.
                mutableUiState.postValue(ApiError.Retry(DiscoverClearSignal(this)))
                ViewUtils.report(
                    null,
                    Exception("DiscoverPresenter. Unknown Exception: $throwable")
                )
            }
        }
    }

}
