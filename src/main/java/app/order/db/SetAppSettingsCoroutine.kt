package app.order.db

import app.settings.AppSettings as PreferenceStore
import com.app.tgtg.model.remote.AppSettings

/**
 * Stores the settings as JSON under "appSettings" once a context is set.
 * Settings that cannot be serialized are not stored.
 */
fun saveAppSettings(settingsManager: AppSettingsManager, appSettings: AppSettings?) {
    val context = settingsManager.context
    // Nothing is stored until a context is set on the manager.
    if (context != null) {
        val json = try {
            appSettings?.toJson()
        } catch (e: Exception) {
            // A serialization failure drops the save silently instead of throwing.
            return
        }
        // Null settings produce null JSON, so the stored value is left unchanged.
        if (json != null) {
            val sharedPref = PreferenceStore.settings
            sharedPref.edit().putString("appSettings", json).apply()
        }
    }
}
