package app.analytics

import android.content.Context
import android.os.Looper
import app.settings.AppSettings
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import java.util.Collections
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentRoutingTest {
    @Test
    fun brazeGetsEventsOnlyWithAnalyticsConsent() {
        val app = RuntimeEnvironment.getApplication()
        val brazeLog = Collections.synchronizedList(mutableListOf<String>())
        BrazeLogger.logLevel = android.util.Log.VERBOSE
        BrazeLogger.onLoggedCallback = { _, message, _ -> brazeLog += message }
        Braze.outboundNetworkRequestsOffline = true
        Braze.configure(app, BrazeConfig.Builder().setApiKey("local-test-key").build())
        AppSettings.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        EventTrackingManager.appContext = app
        EventTrackingManager.initAmplitude(app)
        // Braze logs each event it accepts, on its own threads
        fun brazeSaw(name: String): Boolean {
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                if (synchronized(brazeLog) { brazeLog.toList() }.any { it.startsWith("Attempting to log event") && it.contains(name) }) return true
                Thread.sleep(100)
            }
            return false
        }

        // No consent saved: Braze events stay on the device
        EventTrackingManager.logEvent(AnalyticsEvent.ACTION_ADD_TO_FAVORITES)
        assertFalse(brazeSaw("Action_Add_To_Favorites"))

        AppSettings.settings.edit().putBoolean("isTrackingSettingsSaved", true).putBoolean("allowBasicDataCollection", true).commit()
        EventTrackingManager.logEvent(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "List")
        EventTrackingManager.logEvent(AnalyticsEvent.DEBUG_PAYMENTS_READY)
        // With analytics consent they go; the debug event is only for Amplitude
        assertTrue(brazeSaw("Action_Add_To_Favorites"))
        assertFalse(brazeSaw("Debug_Payments_Ready"))
    }
}
