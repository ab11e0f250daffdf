/*
 * Checks that the charity documents screen passes the pickup document URL of an order to the
 * system DownloadManager as exactly one request. The URL is fetched through the app's own API with
 * TestClient against BackendStub, so the screen receives what the order screen would hand it.
 */
package com.app.tgtg.activities.charity

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import app.hilt.charity.DocumentType
import backend.BackendStub
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.TestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The charity documents screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CharityDocumentsScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun pickupDocumentScreenDownloadsTheStandInsDocument() {
        val (app, user) = bootSignedIn(backend)
        // The order's window opened ten minutes ago and lasts an hour, so the pickup is under way
        // while the test runs.
        val start = Instant.now().minus(10, ChronoUnit.MINUTES)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        // The URL the order screen asks for (charityPickupDocumentUrl), handed on as its pickup document link does.
        val url = runBlocking(Dispatchers.IO) { TestClient(backend, app).api.getCharityPickupDocumentUrl(order.id) }.getOrThrow().url!!
        Screens.follow(Intent(app, CharityDocumentsActivity::class.java)
            .putExtra("URL", url).putExtra("TYPE", DocumentType.PICKUP_DOCUMENT).putExtra("ORDER_ID", order.id))

        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one request: a repeated download of the document would raise the count.
        assertEquals(1, downloads.requestCount)
        // The first request found among ids 0 and 1 is used, and its URI must equal the URL
        // fetched above.
        assertEquals(url, shadowOf((0L..1L).firstNotNullOf { downloads.getRequest(it) }).uri.toString())
    }
}
