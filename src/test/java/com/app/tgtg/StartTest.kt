package com.app.tgtg

import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val screen = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(OnboardingActivity::class.java, screen.javaClass)
    }
}
