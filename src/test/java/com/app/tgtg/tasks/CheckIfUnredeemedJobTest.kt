package com.app.tgtg.tasks

import android.app.job.JobParameters
import android.os.PersistableBundle
import backend.BackendStub
import com.app.tgtg.bootApp
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The job is injected through the service component of an app that talks to the backend stand-in,
 * and marks a still active order unredeemed; a redeemed order stays as it is.
 */
@RunWith(RobolectricTestRunner::class)
class CheckIfUnredeemedJobTest {
    private val backend = BackendStub().start()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun jobMarksActiveOrderUnredeemed() = runBlocking {
        val app = bootApp(backend)

        val dao = LocalDatabase.getInstance(app).orderDao()
        dao.upsertOrder(Order(orderId = "a1", state = OrderState.ACTIVE, timeOfPurchase = "2026-01-02"))
        dao.upsertOrder(Order(orderId = "r1", state = OrderState.REDEEMED, timeOfPurchase = "2026-01-01"))

        val job = Robolectric.buildService(CheckIfUnredeemedJob::class.java).create().get()
        for (id in listOf("a1", "r1")) {
            val extras = PersistableBundle().apply { putString("ORDER_ID", id) }
            assertTrue(job.onStartJob(JobParameters(null, null, 2, extras, null, null, 0, false, false, false, null, null, null)))
        }
        var state: OrderState? = null
        for (i in 0 until 50) {
            state = dao.getOrderByReceiptId("a1")?.state
            if (state == OrderState.UNREDEEMED) break
            Thread.sleep(100)
        }
        assertEquals(OrderState.UNREDEEMED, state)
        // The job keeps the scheduler waiting until its work is done, then says it is finished.
        for (i in 0 until 50) if (!shadowOf(job).isJobFinished) Thread.sleep(100)
        assertTrue(shadowOf(job).isJobFinished)
        assertEquals(OrderState.REDEEMED, dao.getOrderByReceiptId("r1")?.state)
    }
}
