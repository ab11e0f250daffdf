package app.settings

import android.content.Context
import app.consent.ConsentState
import com.app.tgtg.model.remote.user.response.Impact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    @Test
    fun perUserValuesKeepTheirDefaultsUntilSetAndStaySeparatePerUser() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        AppSettings.currentUserId = null
        // Drop what the Application's first start saved (its default consent)
        AppSettings.settings.edit().clear().commit()

        // Nobody signed in: empty prefix, defaults, and nothing allowed before consent is saved
        assertEquals("", AppSettings.keyPrefix())
        assertEquals("No selected location", AppSettings.getLocationName())
        assertEquals(5.0, AppSettings.getDistance(), 0.0)
        assertFalse(AppSettings.trackingSettings.isSaved || AppSettings.trackingSettings.analytics || AppSettings.trackingSettings.marketing)

        // The signed-in user's id is read from settings and prefixes that user's keys
        AppSettings.settings.edit().putString("currentUserId", "42").commit()
        AppSettings.setLocation("Selected location")
        AppSettings.setRadius(8.045)
        assertEquals("42", AppSettings.getUserKey())
        assertEquals("Selected location", AppSettings.settings.getString("42_location", null))
        assertEquals(8.045, AppSettings.getDistance(), 0.0)

        AppSettings.currentUserId = "7"
        assertEquals("No selected location", AppSettings.getLocationName())
        assertEquals(5.0, AppSettings.getDistance(), 0.0)

        // The consent screen's saved state is what the app start reads
        AppSettings.setConsentState(ConsentState(shown = true, optedIn = true))
        assertTrue(AppSettings.trackingSettings.isSaved && AppSettings.trackingSettings.analytics)
        assertFalse(AppSettings.trackingSettings.marketing)

        // Impact is kept per user
        AppSettings.saveImpact(Impact(magicBagCount = 3))
        assertEquals(3, AppSettings.getImpact().magicBagCount)
        AppSettings.currentUserId = "42"
        assertEquals(0, AppSettings.getImpact().magicBagCount)
    }

    @Test
    fun promptsAreOfferedOncePerUserAndSavedCardsReadBackAsAList() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings.settings.edit().clear().commit()
        AppSettings.currentUserId = "42"

        assertFalse(AppSettings.wasEmailPromptShown())
        assertEquals(0L, AppSettings.getEmailPromptTime())
        AppSettings.setEmailPromptShown(true)
        assertTrue(AppSettings.wasEmailPromptShown() && AppSettings.getEmailPromptTime() > 0L)
        assertFalse(AppSettings.wasPushPromptShown())
        // Another user is offered the prompt again
        AppSettings.currentUserId = "7"
        assertFalse(AppSettings.wasEmailPromptShown())

        // The card list is written comma-separated under the user's key (SaveCardNoBioAction)
        assertTrue(AppSettings.savedCardNoBioList().isEmpty())
        AppSettings.settings.edit().putString("7_storeCardNoBio", "a,b").commit()
        assertEquals(listOf("a", "b"), AppSettings.savedCardNoBioList())
    }
}
