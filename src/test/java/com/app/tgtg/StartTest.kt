package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's start: the manifest's launcher, with no stored session, hands over to onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun signedOutStartOpensOnboarding() {
        // No session: the session store and the settings' user id are process-wide, so earlier tests'
        // sign-ins are cleared first.
        UserDataManager.storeTokens(null, null, null)
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
            intent = if (next != null && activity.isFinishing) next else null
        }
        assertEquals(OnboardingActivity::class.java, activity!!.javaClass)
    }
}
