/*
 * Seeds the settings file with old-format keys before bootApp, then checks that booting converted
 * the radius, removed the old keys and loaded the server that bootApp stored as the current one.
 */
package com.app.tgtg

import android.content.Context
import app.api.ServerCache
import app.settings.AppSettings
import backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Application boots against the backend stand-in and migrates the old settings it finds.
 */
@RunWith(RobolectricTestRunner::class)
class MainApplicationBootTest {
    private val backend = BackendStub().start()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun bootMigratesOldRadiusAndLoadsTheStoredServer() {
        val base = RuntimeEnvironment.getApplication().baseContext
        // Written on the base context before boot, so the Application's start finds them.
        base.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit()
            .putString("_selectedRadius", "TEN_MILES").putString("password", "old").commit()
        bootApp(backend)

        // TEN_MILES becomes kilometres: 10 × 1.609 ≈ 16.09.
        assertEquals(16.09, AppSettings.getDistance(), 0.0)
        assertFalse(AppSettings.settings.contains("_selectedRadius"))
        assertFalse(AppSettings.settings.contains("password"))
        // bootApp stored backend.server as currentServer, and ServerCache must hold the same URL
        // after boot.
        assertEquals(backend.server.url, ServerCache.server?.url)
    }
}
