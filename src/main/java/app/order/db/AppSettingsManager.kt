/*
 * Holds shared app settings state in one instance: a context used to read the localized language
 * and stored JSON settings, a lazily loaded settings object, two flags, and an observable flag
 * that calls a listener. Set the context before the first settings read, because a read with no
 * context caches the defaults and keeps them until settings is set to null.
 */
package app.order.db

import app.settings.AppSettings as PreferenceStore
import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.AppSettings
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class AppSettingsManager {
    var context: Context? = null

    // Falls back to the device locale when no context has been set
    val appLanguage: String
        get() {
            return context?.run {
                getString(R.string.app_language)
            } ?: run {
                // For example, language "en" and country "US" give "en-US".
                Locale.getDefault().language + "-" + Locale.getDefault().country
            }
        }

    var settings: AppSettings? = null
        get() {
            // Loaded once; later reads return the cached value until null is assigned.
            if (field == null) {
                // Stored JSON that cannot be parsed falls back to the defaults
                field = context?.let {
                    PreferenceStore.settings.getString("appSettings", null)?.let { json ->
                        try {
                            AppSettings.fromJson(json)
                        } catch (e: Exception) {
                            null
                        }
                    }
                } ?: AppSettings()
            }
            return field!!
        }

    var shownMessage: Boolean = false

    var shownBlock: Boolean = false

    // Notifies the listener each time the flag is set to true
    var showMessageOrBlock :Boolean by showMessageOrBlockDelegate(false)

    var showMessageOrBlockListener: ((Boolean) -> Unit)? = null

    inner class showMessageOrBlockDelegate(value: Boolean) :
        ObservableProperty<Boolean>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // afterChange runs on every assignment, so assigning true while it is already true
            // reports again, and false is never reported.
            if (newValue) { showMessageOrBlockListener?.invoke(newValue) }
        }
    }

    companion object {
        /**
         * Created eagerly with the companion, so all callers share one instance and its context.
         */
        private val UninitialisedInstance = AppSettingsManager()
        val instance: AppSettingsManager get() {
            return UninitialisedInstance
        }
    }
}
