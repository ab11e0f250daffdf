/*
 * Drives the contact form through Robolectric against a BackendStub. Each test signs Dora in,
 * opens ContactUsActivity with a ContactRequest under "entryData", fills etMessage and clicks
 * btnSend. It then checks what reached backend.supportRequests or the outbox, or which titles the
 * form or a popup shows. The helpers support those steps: png and pickPicture feed a picture
 * through the shadow content resolver and the picker's result, shownTexts reads every window the
 * form has open so dialog titles count, and findList digs the order picker's list out of its
 * dialog.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.ListView
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import support.ContactRequest
import support.ContactSource

/**
 * Contact us, opened the way the help centre opens it (entryData, a ContactRequest): the message
 * goes to the stand-in's support endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class ContactUsScreenTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own started
     * BackendStub, which stop closes after the test.
     */
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun emptyMessageIsRefusedAndATypedOneSendsTicket() {
        // The e-mail given here is the outbox key that the first test reads back.
        val (app, user) = bootSignedIn(backend, "dora@example.com", "Dora")
        val form = Screens.follow(Intent(app, ContactUsActivity::class.java).putExtra("entryData", ContactRequest()))
        // With etMessage still empty, the send must only show the missing-fields title; the next
        // assertion checks that nothing reached the backend.
        Screens.click(form.findViewById(R.id.btnSend))
        assertTrue(form.getString(R.string.contact_us_error_submit_missing_fields_title) in shownTexts(form))
        assertTrue(backend.supportRequests.isEmpty())
        form.findViewById<EditText>(R.id.etMessage).setText("My bag was missing the bread")
        Screens.click(form.findViewById(R.id.btnSend))
        assertEquals(1, backend.supportRequests.values.count { it.userId == user.id })
        // getValue throws if no mail went to the address, so this also requires that a mail was
        // sent; last() takes the newest one.
        assertTrue(backend.outbox.getValue("dora@example.com").last().startsWith("Support request"))
    }

    @Test
    fun messageWithPictureSendsTicketWithTheUploadsAddress() {
        val (app, user) = bootSignedIn(backend, "dora@example.com", "Dora")
        val form = Screens.follow(Intent(app, ContactUsActivity::class.java).putExtra("entryData", ContactRequest()))
        // The picture is attached before the message is typed, so the send carries both.
        pickPicture(form, png())
        form.findViewById<EditText>(R.id.etMessage).setText("The bread was mouldy, see the picture")
        Screens.click(form.findViewById(R.id.btnSend))
        // single fails on zero or on several tickets for Dora, so exactly one send happened.
        val ticket = backend.supportRequests.values.single { it.userId == user.id }
        assertEquals(1, ticket.fileUrls.size)
        assertTrue(ticket.fileUrls[0].endsWith("supportPic0.png"))
    }

    @Test
    fun oversizedPictureShowsFilesTooBig() {
        val (app, user) = bootSignedIn(backend, "dora@example.com", "Dora")
        val form = Screens.follow(Intent(app, ContactUsActivity::class.java).putExtra("entryData", ContactRequest()))
        // Past the 9.5 MB the form takes: a PNG with 10 MB after its end.
        pickPicture(form, png() + ByteArray(10_000_000))
        form.findViewById<EditText>(R.id.etMessage).setText("The bread was mouldy, see the picture")
        Screens.click(form.findViewById(R.id.btnSend))
        // The files-too-big title is read from all windows because it can sit in a popup over the
        // form.
        assertTrue(form.getString(R.string.contact_us_error_submit_failure_files_too_big) in shownTexts(form))
        // The message still goes, without the picture ("Attachment not sent").
        assertTrue(backend.supportRequests.values.single { it.userId == user.id }.fileUrls.isEmpty())
    }

    @Test
    fun secondTicketForAnOrderShowsTheDuplicateWarningAndConfirmSendsIt() {
        val (app, user) = bootSignedIn(backend, "dora@example.com", "Dora")
        // Collection starts an hour from now, so the order is still current when the main screen
        // loads it.
        val start = Instant.now().plus(1, ChronoUnit.HOURS)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        // Dora wrote about this order before.
        backend.supportRequests["first"] = BackendStub.SupportRequest("first", user.id, order.id, null)
        // The main screen loads the orders that the form's order picker lists; the help centre opens the form.
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Opened as the help centre opens it, with ContactSource.BAD_ORDER_EXPERIENCE and the
        // "helpDesk" value; the other arguments are passed positionally as shown.
        val request = ContactRequest(null, ContactSource.BAD_ORDER_EXPERIENCE, true, null, null, false, "helpDesk")
        // The intent is built from main, not app, so the form starts over the main activity that
        // loaded the orders.
        val form = Screens.follow(Intent(main, ContactUsActivity::class.java).putExtra("entryData", request))
        Screens.click(form.findViewById(R.id.tvSelectedOrder))
        val list = findList(ShadowDialog.getLatestDialog().window!!.decorView)
        // Dora has one order, so row 0 is the bakery's.
        list.performItemClick(list.getChildAt(0), 0, 0)
        form.findViewById<EditText>(R.id.etMessage).setText("Still no bread")
        Screens.click(form.findViewById(R.id.btnSend))
        assertTrue(form.getString(R.string.contact_us_duplicate_message_title) in shownTexts(form))
        // Only "first" is stored: the duplicate warning holds the second ticket back until it is
        // confirmed.
        assertEquals(listOf("first"), backend.supportRequests.keys.toList())
        // Confirming the popup sends the second ticket, which must name the same order and carry
        // confirmed.
        Screens.clickInPopup(R.id.btnPositive)
        val second = backend.supportRequests.values.single { it.id != "first" }
        assertEquals(order.id, second.orderId)
        assertTrue(second.confirmed)
        assertTrue(form.getString(R.string.contact_us_email_confirmed_title) in shownTexts(form))
    }

    /** A small PNG picture. */
    private fun png(): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /**
     * Picks [bytes] as the picture from the documents picker (not a media-store address: on the JVM host the media
     * store is a fake that knows only the rows put into it, and the preview fails on it).
     */
    private fun pickPicture(form: Activity, bytes: ByteArray) {
        val picture = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        // The supplier lambda builds a new stream on each call, so the preview and the upload can
        // each read the bytes from the start.
        shadowOf(form.application.contentResolver).registerInputStreamSupplier(picture) { bytes.inputStream() }
        Screens.click(form.findViewById(R.id.ivPickImage))
        // The image button must start an activity for a result; if it does not, the intent lookup
        // fails the test here.
        val pick = shadowOf(form).nextStartedActivityForResult.intent
        // Answers as a picker would: RESULT_OK with the picture's address as the data.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picture))
        Screens.settle()
    }

    /** The texts shown on the form and every popup over it. */
    private fun shownTexts(form: Activity): List<String> =
        Shadow.extract<ShadowWindowManagerImpl>(form.windowManager).views.flatMap { Screens.shownTexts(it) }

    /**
     * Searches depth first. runCatching turns a branch with no ListView (the "no list" error, or
     * firstNotNullOf finding nothing) into null, so the search goes on to the next child; only at
     * the top does a missing list fail the test.
     */
    private fun findList(view: android.view.View): ListView = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findList(view.getChildAt(it)) }.getOrNull() }
        else -> error("no list")
    }
}
