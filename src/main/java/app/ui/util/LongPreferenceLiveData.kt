/*
 * Exposes a long stored in shared preferences under one key as LiveData, with the given default.
 */
package app.ui.util

import android.content.SharedPreferences

class LongPreferenceLiveData(
    sharedPrefs: SharedPreferences, key: String, defValue: Long
) : PreferenceLiveData<Long>(sharedPrefs, key, defValue) {

    override fun readValue(key: String, defValue: Long): Long =
        preferences.getLong(key, defValue)
}
