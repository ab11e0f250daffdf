/*
 * Decodes an Order from server-shaped JSON, checks its derived values and cancel rule, and then
 * round-trips it through a Parcel. Item's default tracking type is checked at the end.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderModelTest {

    @Test
    fun orderFromServerJsonKeepsItsRulesThroughAParcel() {
        // ignoreUnknownKeys lets the unknown "extra" key pass instead of failing the decode.
        val json = Json { ignoreUnknownKeys = true }
        val order = json.decodeFromString(
            Order.serializer(),
            """{"order_id":"r1","state":"REDEEMED","store_name":"Bakery","store_branch":"North","order_type":"CHARITY",
               "price_including_taxes":{"code":"EUR","decimals":2,"minor_units":499},
               "cancel_until":"${OffsetDateTime.now().plusHours(1)}","extra":1}"""
        )
        // Absent keys take the defaults the local table relies on.
        assertEquals(PackagingOptions.UNKNOWN, order.packagingOption)
        // minor_units 499 with 2 decimals gives 499 / 10^2 = 4.99.
        assertEquals(4.99, order.priceIncludingTaxes!!.value, 1e-9)
        // Name and branch are joined with " - ".
        assertEquals("Bakery - North", order.storeNameAndBranch)
        // Order type CHARITY is tracked as DONATION.
        assertEquals("DONATION", order.orderTypeMappedToItemTypeForTracking())
        // Cancellable while cancel_until is an hour ahead; not a minute after it passes, nor when
        // it is null.
        assertTrue(order.canCancel())
        assertFalse(order.copy(cancelUntil = OffsetDateTime.now().minusMinutes(1).toString()).canCancel())
        assertFalse(order.copy(cancelUntil = null).canCancel())

        val parcel = Parcel.obtain()
        order.writeToParcel(parcel, 0)
        // The position must be reset to 0 before reading, or the read starts past the written
        // data.
        parcel.setDataPosition(0)
        val back = Order.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(order, back)
        assertEquals(OrderState.REDEEMED, back.state)

        assertEquals("MAGIC_BAG", Item().itemTypeForTrackingValue())
    }
}
