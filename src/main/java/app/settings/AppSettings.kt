package app.settings

import android.content.SharedPreferences
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import app.consent.ConsentState
import app.geo.MapBounds
import app.model.CollectionDay
import app.model.CollectionTimeRange
import app.model.DietCategory
import app.model.FilterOption
import app.model.FilterState
import app.model.FoodType
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import app.order.db.UserDataManager
import app.order.db.AppSettingsManager
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.json.Json

/**
 * The app's stored settings. MainApplication opens the preference files: settings (TGTG.PREF),
 * pin (TGTGp.PREF), appsettings (TGTGas.PREF) and usersettings (TGTGus.PREF). Values that belong
 * to one user are kept under keys that start with the user's id (keyPrefix()); with nobody signed
 * in the prefix is empty.
 */
object AppSettings {
    @JvmStatic
    lateinit var settings: SharedPreferences
    @JvmStatic
    lateinit var pin: SharedPreferences
    @JvmStatic
    lateinit var appsettings: SharedPreferences
    @JvmStatic
    lateinit var usersettings: SharedPreferences

    /**
     * Cached id of the signed-in user; read from settings ("currentUserId") when not set yet.
     */
    @JvmStatic
    var currentUserId: String? = null

    const val NO_LOCATION = "No selected location"
    const val DEFAULT_RADIUS = 5.0

    /**
     * The per-user key prefix: the signed-in user's id, or "" with nobody signed in.
     */
    @JvmStatic
    fun keyPrefix(): String {
        if (currentUserId == null) currentUserId = settings.getString("currentUserId", null)
        return currentUserId ?: ""
    }

    @JvmStatic
    fun getUserKey(): String = keyPrefix()

    @JvmStatic
    fun getPrefs(): SharedPreferences = settings

    @JvmStatic
    fun preferences(): SharedPreferences = settings

    /**
     * How the user's location is chosen: "Your location", "Selected location" or, with none yet,
     * "No selected location".
     */
    @JvmStatic
    fun getLocationName(): String = settings.getString(keyPrefix() + "_location", NO_LOCATION)!!

    @JvmStatic
    fun setLocation(locationName: String) {
        settings.edit().putString(keyPrefix() + "_location", locationName).apply()
    }

    /**
     * The name of the place at the user's location, as the reverse lookup found it; the location
     * card (DiscoverLocationView) reads it from usersettings under "<user id>_yourlocation".
     */
    @JvmStatic
    fun setLocationName(name: String?) {
        usersettings.edit().putString(keyPrefix() + "_yourlocation", name).apply()
    }

    @JvmStatic
    fun getLatitude(): Double = getDouble(keyPrefix() + "_latitude", 0.0)

    @JvmStatic
    fun getLongitude(): Double = getDouble(keyPrefix() + "_longitude", 0.0)

    @JvmStatic
    fun setLocation(latitude: Double, longitude: Double) {
        settings.edit()
            .putLong(keyPrefix() + "_latitude", latitude.toRawBits())
            .putLong(keyPrefix() + "_longitude", longitude.toRawBits())
            .apply()
    }

    /**
     * The search radius in kilometres, DEFAULT_RADIUS until the user picks one; kept as a Double's raw bits in
     * usersettings under "<user id>_customSelectedRadiusLong", where the location card (DiscoverLocationView) reads it.
     */
    @JvmStatic
    fun getDistance(): Double = Double.fromBits(usersettings.getLong(keyPrefix() + "_customSelectedRadiusLong", DEFAULT_RADIUS.toRawBits()))

    @JvmStatic
    fun setRadius(radius: Double) {
        usersettings.edit().putLong(keyPrefix() + "_customSelectedRadiusLong", radius.toRawBits()).apply()
    }

    /**
     * A place searched for in the location picker; null forgets it.
     */
    @JvmStatic
    fun setSearchLocation(location: LatLng?) {
        val editor = settings.edit()
        if (location == null) {
            editor.remove(keyPrefix() + "_searchLatitude").remove(keyPrefix() + "_searchLongitude")
        } else {
            editor.putLong(keyPrefix() + "_searchLatitude", location.latitude.toRawBits())
                .putLong(keyPrefix() + "_searchLongitude", location.longitude.toRawBits())
        }
        editor.apply()
    }

    /**
     * Set when a favourite is added or removed, so the favourites list is fetched again.
     */
    @JvmStatic
    var hasFavoritesChanged: Boolean
        get() = appsettings.getBoolean("hasFavoritesChanged", false)
        set(value) {
            appsettings.edit().putBoolean("hasFavoritesChanged", value).apply()
        }

    @JvmStatic
    fun setFavoritesChanged(changed: Boolean) {
        hasFavoritesChanged = changed
    }

    /**
     * Stores the signed-in user's delivered orders still waiting for a rating as JSON; null
     * removes them.
     */
    @JvmStatic
    fun setRateableManufacturerOrders(orders: ManufacturerRateableOrderList?) {
        if (orders == null) usersettings.edit().remove(keyPrefix() + "_mnuRatableOrders").apply()
        else usersettings.edit().putString(keyPrefix() + "_mnuRatableOrders", orders.toJson()).apply()
    }

    /**
     * The user's tracking consent: whether it was saved and whether analytics (basic data) and
     * marketing data collection are allowed. Nothing saved allows nothing.
     */
    @JvmStatic
    val trackingSettings: TrackingSettings
        get() = TrackingSettings(
            settings.getBoolean("isTrackingSettingsSaved", false),
            settings.getBoolean("allowBasicDataCollection", false),
            settings.getBoolean("allowMarketingDataCollection", false),
        )

    class TrackingSettings(val isSaved: Boolean, val analytics: Boolean, val marketing: Boolean)

    /**
     * The consent the tracking consent screen saved, kept under the same keys trackingSettings
     * reads: shown is the saved flag, optedIn allows basic data collection.
     */
    @JvmStatic
    fun getConsentState(): ConsentState = ConsentState(
        settings.getBoolean("isTrackingSettingsSaved", false),
        settings.getBoolean("allowBasicDataCollection", false),
        settings.getBoolean("allowMarketingDataCollection", false),
        settings.getLong("trackingConsentTime", 0L),
        settings.getLong("trackingOptInTime", 0L),
    )

    @JvmStatic
    fun setConsentState(state: ConsentState) {
        settings.edit()
            .putBoolean("isTrackingSettingsSaved", state.shown)
            .putBoolean("allowBasicDataCollection", state.optedIn)
            .putBoolean("allowMarketingDataCollection", state.marketingEnabled)
            .putLong("trackingConsentTime", state.consentTime)
            .putLong("trackingOptInTime", state.optInTime)
            .apply()
    }

    /**
     * The signed-in user's impact as last fetched and updated since, kept for when fetching fails;
     * an empty impact before the first fetch.
     */
    @JvmStatic
    fun getImpact(): Impact =
        settings.getString(keyPrefix() + "_impact", null)?.let { json.decodeFromString(Impact.serializer(), it) } ?: Impact()

    /**
     * A payment that left the app (a redirect or a provider's app) and may be resumed when the app
     * is opened again: the item, the order, the payment and its provider, and the return URL.
     */
    @kotlinx.serialization.Serializable
    data class PaymentInfo(
        val item: com.app.tgtg.model.remote.item.response.Item? = null,
        val donationId: String? = null,
        val token: String? = null,
        val publicKey: String? = null,
        val returnUrl: String? = null,
    )

    /** The payment stored by savePaymentInfo, or an empty one when there is none. */
    @JvmStatic
    fun getPaymentInfo(): PaymentInfo =
        settings.getString(keyPrefix() + "_paymentInfo", null)?.let { json.decodeFromString(PaymentInfo.serializer(), it) } ?: PaymentInfo()

    @JvmStatic
    fun savePaymentInfo(info: PaymentInfo?) {
        val editor = settings.edit()
        if (info == null) editor.remove(keyPrefix() + "_paymentInfo")
        else editor.putString(keyPrefix() + "_paymentInfo", json.encodeToString(PaymentInfo.serializer(), info))
        editor.apply()
    }

    @JvmStatic
    fun saveImpact(impact: Impact?) {
        val editor = settings.edit()
        if (impact == null) editor.remove(keyPrefix() + "_impact")
        else editor.putString(keyPrefix() + "_impact", json.encodeToString(Impact.serializer(), impact))
        editor.apply()
    }

    /**
     * The signed-in user's referral state as last fetched, or null before the first fetch.
     */
    @JvmStatic
    fun getUserReferralResponse(): UserReferralResponse? =
        settings.getString(keyPrefix() + "_userReferral", null)?.let { UserReferralResponse.fromJson(it) }

    @JvmStatic
    fun storeUserReferralResponse(response: UserReferralResponse?) {
        val editor = settings.edit()
        if (response == null) editor.remove(keyPrefix() + "_userReferral")
        else editor.putString(keyPrefix() + "_userReferral", response.toJson())
        editor.apply()
    }

    /**
     * The signed-in user's daily reminder as the server last confirmed it, or null before that.
     */
    @JvmStatic
    fun getDailyReminder(): DailyReminder? =
        settings.getString(keyPrefix() + "_dailyReminder", null)?.let { json.decodeFromString(DailyReminder.serializer(), it) }

    @JvmStatic
    fun setDailyReminder(dailyReminder: DailyReminder?) {
        val editor = settings.edit()
        if (dailyReminder == null) editor.remove(keyPrefix() + "_dailyReminder")
        else editor.putString(keyPrefix() + "_dailyReminder", json.encodeToString(DailyReminder.serializer(), dailyReminder))
        editor.apply()
    }

    /**
     * A donation payment left for the payment provider's page: when it started (0 with none),
     * the return url it was started with and the item.
     */
    @JvmStatic
    fun pendingDonation(): PendingDonation = PendingDonation(
        settings.getLong("pendingDonationTimestamp", 0L),
        settings.getString("pendingDonationReturnUrl", null),
        settings.getString("pendingDonationItemId", null),
    )

    class PendingDonation(val timestamp: Long, val returnUrl: String?, val itemId: String?)

    /**
     * A delivery item's payment left for a payment provider, kept so that its details screen,
     * opened again to resume it, rebuilds the payment sheet with the same values (in the order the
     * sheet takes them); none stored gives empty values.
     */
    @JvmStatic
    fun getPendingPayment(): PendingPayment =
        settings.getString(keyPrefix() + "_pendingPayment", null)
            ?.let { json.decodeFromString(PendingPayment.serializer(), it) } ?: PendingPayment()

    /** Stores the delivery payment to resume; null clears it. */
    @JvmStatic
    fun setPendingPayment(payment: PendingPayment?) {
        val editor = settings.edit()
        if (payment == null) editor.remove(keyPrefix() + "_pendingPayment")
        else editor.putString(keyPrefix() + "_pendingPayment", json.encodeToString(PendingPayment.serializer(), payment))
        editor.apply()
    }

    @kotlinx.serialization.Serializable
    class PendingPayment(
        val itemInfo: com.app.tgtg.model.remote.item.response.Item? = null,
        val currency: String? = null,
        val quantity: String? = null,
        val total: String? = null,
        val token: String? = null,
    )

    /**
     * Whether the terms were accepted on this device; until then login asks first.
     */
    @JvmStatic
    fun getTerms(): Terms = Terms(appsettings.getBoolean("termsAccepted", false))

    class Terms(val accepted: Boolean)

    /**
     * The id of the e-mail login waiting to be confirmed (stored by the e-mail login jobs), or null.
     */
    @JvmStatic
    fun currentPollingId(): String? = appsettings.getString("currentPollingId", null)

    /**
     * The stored profile of the signed-in user as JSON (written by UserDataManager.storeUser), or
     * null with nobody signed in.
     */
    @JvmStatic
    fun getUserDataJson(): String? = settings.getString("currentUser", null)

    /**
     * Ids of the users whose keys and secrets this device holds: the signed-in user, if any.
     */
    @JvmStatic
    fun getUserIds(): Set<String> = setOfNotNull(keyPrefix().ifEmpty { null })

    /**
     * Forgets the cached id of the signed-in user when the session ends.
     */
    @JvmStatic
    fun clearSettings() {
        currentUserId = null
    }

    /**
     * Whether the app shows the business side: the stored choice, or the account's own business
     * setting until the user switches.
     */
    @JvmStatic
    fun isSwitchModeEnabled(): Boolean =
        settings.getBoolean("isBusinessMode", UserDataManager.getUserSettings().isBusiness)

    /**
     * Ids of the signed-in user's cards saved without biometrics, kept comma-separated.
     */
    @JvmStatic
    fun savedCardNoBioList(): List<String> =
        settings.getString(keyPrefix() + "_storeCardNoBio", null)?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    /** Takes a deleted card out of the cards saved without biometrics. */
    @JvmStatic
    fun removeCard(cardIdentifier: String?) {
        val rest = savedCardNoBioList().filter { it != cardIdentifier }
        settings.edit().putString(keyPrefix() + "_storeCardNoBio", rest.joinToString(",")).apply()
    }

    /** Drops the preferences kept for a deleted card. */
    @JvmStatic
    fun removeCardPreferences(cardIdentifier: String?) {
        settings.edit().remove(keyPrefix() + "_cardPreferences_" + cardIdentifier).apply()
    }

    /** Drops the state kept for a deleted card. */
    @JvmStatic
    fun removeCardState(cardIdentifier: String?) {
        settings.edit().remove(keyPrefix() + "_cardState_" + cardIdentifier).apply()
    }

    /**
     * The delivery address the signed-in user last confirmed, or an empty one before that.
     */
    @JvmStatic
    fun getDefaultUserAddress(): UserAddress =
        settings.getString(keyPrefix() + "_userAddress", null)?.let { json.decodeFromString(UserAddress.serializer(), it) } ?: UserAddress()

    @JvmStatic
    fun saveUserAddress(address: UserAddress?) {
        val editor = settings.edit()
        if (address == null) editor.remove(keyPrefix() + "_userAddress")
        else editor.putString(keyPrefix() + "_userAddress", json.encodeToString(UserAddress.serializer(), address))
        editor.apply()
    }

    /**
     * A campaign code from a deep link, kept for the voucher screen after sign-up.
     */
    @JvmStatic
    fun setCampaignCode(code: String?) {
        appsettings.edit().putString("deeplink_voucher_code", code).apply()
    }

    /**
     * The e-mail and push opt-in prompts: each is offered once per user; shown records when.
     */
    @JvmStatic
    fun wasEmailPromptShown(): Boolean = settings.getBoolean(keyPrefix() + "_emailPromptShown", false)

    @JvmStatic
    fun getEmailPromptTime(): Long = settings.getLong(keyPrefix() + "_emailPromptTime", 0L)

    @JvmStatic
    fun setEmailPromptShown(shown: Boolean) {
        settings.edit().putBoolean(keyPrefix() + "_emailPromptShown", shown)
            .putLong(keyPrefix() + "_emailPromptTime", if (shown) System.currentTimeMillis() else 0L).apply()
    }

    @JvmStatic
    fun wasPushPromptShown(): Boolean = settings.getBoolean(keyPrefix() + "_pushPromptShown", false)

    @JvmStatic
    fun getPushPromptTime(): Long = settings.getLong(keyPrefix() + "_pushPromptTime", 0L)

    @JvmStatic
    fun setPushPromptShown(shown: Boolean) {
        settings.edit().putBoolean(keyPrefix() + "_pushPromptShown", shown)
            .putLong(keyPrefix() + "_pushPromptTime", if (shown) System.currentTimeMillis() else 0L).apply()
    }

    /**
     * The post-purchase phone prompt: a number added but not yet confirmed by the server, and the
     * prompt skipped by the user.
     */
    @JvmStatic
    fun setPhoneAddedPending(pending: Boolean) {
        settings.edit().putBoolean(keyPrefix() + "_phoneAddedPending", pending).apply()
    }

    @JvmStatic
    fun expirePhoneVerificationDate(expired: Boolean) {
        settings.edit().putBoolean(keyPrefix() + "_phoneVerificationExpired", expired).apply()
    }

    /**
     * Set when the user changed the newsletter opt-in in the notification settings.
     */
    @JvmStatic
    fun setNewsletterOptInChanged(changed: Boolean) {
        settings.edit().putBoolean(keyPrefix() + "_newsletterOptInChanged", changed).apply()
    }

    /**
     * Set once the breaking-news popup was shown to the user.
     */
    @JvmStatic
    fun setPopupShown(shown: Boolean) {
        settings.edit().putBoolean(keyPrefix() + "_breakingNewsPopupShown", shown).apply()
    }

    /**
     * Set once the onboarding pages were shown on this device.
     */
    @JvmStatic
    fun onOnboardingShown() {
        appsettings.edit().putBoolean("onboardingShown", true).apply()
    }

    /**
     * The favourites widget: its content as last loaded for the signed-in user (null before or
     * after a refresh was asked for), and whether the next update must drop it and load again.
     */
    @JvmStatic
    var widgetContent: FavouriteWidgetResponse?
        get() = settings.getString(keyPrefix() + "_widgetContent", null)?.let { json.decodeFromString(FavouriteWidgetResponse.serializer(), it) }
        set(value) {
            val editor = settings.edit()
            if (value == null) editor.remove(keyPrefix() + "_widgetContent")
            else editor.putString(keyPrefix() + "_widgetContent", json.encodeToString(FavouriteWidgetResponse.serializer(), value))
            editor.apply()
        }

    @JvmStatic
    var requestUpdateWidget: Boolean
        get() = appsettings.getBoolean("requestUpdateWidget", false)
        set(value) {
            appsettings.edit().putBoolean("requestUpdateWidget", value).apply()
        }

    /**
     * The browse map's bounds, kept so the map opens where it was left; GoogleMapWrapper reads
     * them back.
     */
    @JvmStatic
    fun setMapBounds(bounds: MapBounds) {
        settings.edit()
            .putLong(keyPrefix() + "_browseMapNorthEastLat", bounds.northEast.latitude.toRawBits())
            .putLong(keyPrefix() + "_browseMapNorthEastLng", bounds.northEast.longitude.toRawBits())
            .putLong(keyPrefix() + "_browseMapSouthWestLat", bounds.southWest.latitude.toRawBits())
            .putLong(keyPrefix() + "_browseMapSouthWestLng", bounds.southWest.longitude.toRawBits())
            .apply()
    }

    /**
     * The browse map's bounds as setMapBounds stored them; zero corners before the first save.
     */
    @JvmStatic
    fun getMapBounds(): MapBounds = MapBounds(
        LatLngInfo(
            Double.fromBits(settings.getLong(keyPrefix() + "_browseMapSouthWestLat", 0.0.toRawBits())),
            Double.fromBits(settings.getLong(keyPrefix() + "_browseMapSouthWestLng", 0.0.toRawBits()))
        ),
        LatLngInfo(
            Double.fromBits(settings.getLong(keyPrefix() + "_browseMapNorthEastLat", 0.0.toRawBits())),
            Double.fromBits(settings.getLong(keyPrefix() + "_browseMapNorthEastLng", 0.0.toRawBits()))
        )
    )

    /**
     * The app settings the server sent last (defaults before the first answer).
     */
    @JvmStatic
    fun appSettings(): com.app.tgtg.model.remote.AppSettings = AppSettingsManager.instance.settings!!

    /**
     * The filters last applied, or no filters before the first apply.
     */
    @JvmStatic
    fun loadFilterState(): FilterState {
        val prefix = keyPrefix() + "_filter"
        if (!::settings.isInitialized || !settings.contains(prefix + "Applied")) return FilterState()
        return FilterState(
            hideSoldOut = settings.getBoolean(prefix + "HideSoldOut", false),
            searchText = settings.getString(prefix + "SearchText", "")!!,
            collectionDays = splitNames(settings.getString(prefix + "Days", "")).mapTo(ArrayList()) { CollectionDay.valueOf(it) },
            collectionTimeRange = CollectionTimeRange(
                listOf(settings.getFloat(prefix + "TimeFrom", 0.0f), settings.getFloat(prefix + "TimeTo", 24.0f))
            ),
            foodTypes = splitNames(settings.getString(prefix + "FoodTypes", "")).mapTo(ArrayList()) { FoodType.valueOf(it) },
            dietCategories = splitNames(settings.getString(prefix + "Diets", "")).mapTo(ArrayList()) { DietCategory.valueOf(it) },
            filterOption = FilterOption.valueOf(settings.getString(prefix + "Sort", FilterOption.RELEVANCE.name)!!),
            applied = settings.getBoolean(prefix + "Applied", false)
        )
    }

    @JvmStatic
    fun saveFilterState(filterState: FilterState) {
        val prefix = keyPrefix() + "_filter"
        settings.edit()
            .putBoolean(prefix + "HideSoldOut", filterState.hideSoldOut)
            .putString(prefix + "SearchText", filterState.searchText)
            .putString(prefix + "Days", filterState.collectionDays.joinToString(",") { it.name })
            .putFloat(prefix + "TimeFrom", filterState.collectionTimeRange.times[0])
            .putFloat(prefix + "TimeTo", filterState.collectionTimeRange.times[1])
            .putString(prefix + "FoodTypes", filterState.foodTypes.joinToString(",") { it.name })
            .putString(prefix + "Diets", filterState.dietCategories.joinToString(",") { it.name })
            .putString(prefix + "Sort", filterState.filterOption.name)
            .putBoolean(prefix + "Applied", filterState.applied)
            .apply()
    }

    /**
     * A fresh copy of the saved filters, for an edit that starts from them.
     */
    @JvmStatic
    fun createFilterState(): FilterState = loadFilterState()

    private fun splitNames(names: String?): List<String> = names.orEmpty().split(",").filter { it.isNotEmpty() }

    private val json = Json { ignoreUnknownKeys = true }

    private fun getDouble(key: String, default: Double): Double =
        if (settings.contains(key)) Double.fromBits(settings.getLong(key, 0L)) else default
}
