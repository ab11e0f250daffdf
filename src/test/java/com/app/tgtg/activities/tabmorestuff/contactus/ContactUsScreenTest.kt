package com.app.tgtg.activities.tabmorestuff.contactus

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootApp
import network.TestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.ContactRequest
import java.time.Duration

/**
 * Contact us, opened the way the help centre opens it (entryData, a ContactRequest): the message
 * goes to the stand-in's support endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class ContactUsScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun messageSendsTicket() {
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        val user = TestClient(backend, app).signInWithProfile("dora@example.com", "Dora")
        val form = Screens.follow(
            Intent(app, ContactUsActivity::class.java).putExtra("entryData", ContactRequest())
        )
        // Taps within a second of the clock's start are dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        form.findViewById<EditText>(R.id.etMessage).setText("My bag was missing the bread")
        form.findViewById<android.view.View>(R.id.btnSend).performClick()
        Screens.settle()
        assertEquals(1, backend.supportRequests.values.count { it.userId == user.id })
        assertTrue(backend.outbox.getValue("dora@example.com").last().startsWith("Support request"))
    }
}
