package com.app.tgtg.services.notifications

import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.bootApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The messaging service is injected through the service component of an app that talks to the
 * backend stand-in, and sends a new token there, caching it once the backend has it.
 */
@RunWith(RobolectricTestRunner::class)
class TGTGFirebaseMessagingServiceTest {
    private val backend = BackendStub().start()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun newTokenReachesTheBackend() {
        val app = bootApp(backend)

        val service = Robolectric.buildService(TGTGFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        for (i in 0 until 50) {
            if (AppSettings.appsettings.getString("pushToken", "") == "token-1") break
            Thread.sleep(100)
        }
        assertEquals("token-1", AppSettings.appsettings.getString("pushToken", ""))
        assertEquals(setOf("token-1"), backend.pushTokens.keys)
    }
}
