package app.settings

import android.content.SharedPreferences
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.google.android.gms.maps.model.LatLng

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
     * The name of the place at the user's location, as the reverse lookup found it.
     */
    @JvmStatic
    fun setLocationName(name: String?) {
        settings.edit().putString(keyPrefix() + "_locationName", name).apply()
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
     * The search radius in kilometres, DEFAULT_RADIUS until the user picks one.
     */
    @JvmStatic
    fun getDistance(): Double = getDouble(keyPrefix() + "_radius", DEFAULT_RADIUS)

    @JvmStatic
    fun setRadius(radius: Double) {
        settings.edit().putLong(keyPrefix() + "_radius", radius.toRawBits()).apply()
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
        if (orders == null) settings.edit().remove(keyPrefix() + "_rateableManufacturerOrders").apply()
        else settings.edit().putString(keyPrefix() + "_rateableManufacturerOrders", orders.toJson()).apply()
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

    private fun getDouble(key: String, default: Double): Double =
        if (settings.contains(key)) Double.fromBits(settings.getLong(key, 0L)) else default
}
