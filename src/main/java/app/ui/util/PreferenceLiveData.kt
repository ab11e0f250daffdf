/*
 * Mirrors one shared-preferences key as LiveData. Subclasses supply readValue for their type, and
 * the value is re-read whenever that key changes while observers are active.
 */
package app.ui.util

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class PreferenceLiveData<T>(
    protected val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
) : LiveData<T>() {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == this.key) {
            value = readValue(key, defaultValue)
        }
    }

    override fun onActive() {
        // Reads before registering, so observers get the current value even if it changed while
        // they were inactive.
        value = readValue(key, defaultValue)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() = preferences.unregisterOnSharedPreferenceChangeListener(
        listener
    )

    abstract fun readValue(key: String, defValue: T): T?
}
