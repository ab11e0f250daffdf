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
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import android.app.Activity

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

    @Test
    fun messageWithPictureSendsTicketWithTheUploadsAddress() {
        val (app, user) = com.app.tgtg.bootSignedIn(backend, "dora@example.com", "Dora")
        val form = Screens.follow(Intent(app, ContactUsActivity::class.java).putExtra("entryData", ContactRequest()))
        // The picture the user picks: a small PNG from the documents picker (not a media-store address: on the
        // JVM host the media store is a fake that knows only the rows put into it, and the preview fails on it).
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picture) { png.toByteArray().inputStream() }
        Screens.click(form.findViewById(R.id.ivPickImage))
        val pick = shadowOf(form).nextStartedActivityForResult.intent
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picture))
        Screens.settle()
        form.findViewById<EditText>(R.id.etMessage).setText("The bread was mouldy, see the picture")
        Screens.click(form.findViewById(R.id.btnSend))
        val ticket = backend.supportRequests.values.single { it.userId == user.id }
        assertEquals(1, ticket.fileUrls.size)
        assertTrue(ticket.fileUrls[0].endsWith("supportPic0.png"))
    }
}
