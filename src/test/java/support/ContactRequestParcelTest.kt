/*
 * Writes a ContactRequest into an Android Parcel, which Robolectric supplies, and reads it back
 * through CREATOR. This is done once with every optional field set and once with only a message,
 * and each field is compared after the trip.
 */
package support

import android.os.Parcel
import com.app.tgtg.model.remote.Order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactRequestParcelTest {

    private fun roundTrip(request: ContactRequest): ContactRequest {
        val parcel = Parcel.obtain()
        request.writeToParcel(parcel, 0)
        // Rewinds before reading; otherwise the read would start where writing ended.
        parcel.setDataPosition(0)
        // Recycled only after the copy is built, since building the copy reads from the parcel.
        return ContactRequest.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun formStateSurvivesAParcelWithAndWithoutItsOptionalParts() {
        val full = roundTrip(
            ContactRequest(
                SupportType.BUSINESS, ContactSource.BAD_ORDER_EXPERIENCE, false,
                IssueReason.MISSED_COLLECTION_CONTACT_AGAIN, true, Order(orderId = "o1"), true, "order", "late",
                "o1", isOrderPreset = true
            )
        )
        assertEquals(SupportType.BUSINESS, full.supportType)
        assertEquals(ContactSource.BAD_ORDER_EXPERIENCE, full.topic)
        assertEquals(IssueReason.MISSED_COLLECTION_CONTACT_AGAIN, full.category)
        assertEquals(listOf(false, true, true), listOf(full.enabled, full.fromCart, full.isUrgent))
        assertEquals("o1", full.order!!.orderId)
        assertEquals("order" to "late", full.enterFrom to full.message)
        // Only isOrderPreset is passed; the other two keep their defaults, false.
        assertEquals(listOf(false, false, true), listOf(full.isTopicPreset, full.isReasonPreset, full.isOrderPreset))

        // Absent parts are marked, so the fields after them still read back in place.
        val empty = roundTrip(ContactRequest(message = "hi"))
        assertNull(empty.topic)
        assertNull(empty.category)
        assertNull(empty.order)
        // enterFrom was not passed, so its default survives the trip.
        assertEquals("default" to "hi", empty.enterFrom to empty.message)
    }
}
