/*
 * Exposes a string preference under one key as LiveData; the !! throws if getString returns null.
 */
package app.ui.util

import android.content.SharedPreferences

class StringPreferenceLiveData(
    sharedPrefs: SharedPreferences, key: String, defValue: String
) : PreferenceLiveData<String>(sharedPrefs, key, defValue) {

    override fun readValue(key: String, defValue: String): String =
        preferences.getString(key, defValue)!!

}
