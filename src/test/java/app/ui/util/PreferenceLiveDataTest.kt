/*
 * Checks that StringPreferenceLiveData emits its default on first observation, then only changes
 * to its own key, and stops once its observer is removed.
 */
package app.ui.util

import android.content.Context
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceLiveDataTest {
    @Test
    fun followsOnlyItsOwnKeyWhileObserved() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        val live = StringPreferenceLiveData(prefs, "key", "default")
        val seen = mutableListOf<String>()
        val observer = Observer<String> { seen += it }
        live.observeForever(observer)
        prefs.edit().putString("key", "one").commit()
        prefs.edit().putString("other", "x").commit()
        live.removeObserver(observer)
        prefs.edit().putString("key", "two").commit()
        // "default" comes from observing an unset key; the "other" write and the write after
        // removal add nothing.
        assertEquals(listOf("default", "one"), seen)
    }
}
