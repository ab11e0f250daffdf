/*
 * One month's summary of a user's orders: year, month, counts and the orders themselves, under the
 * server's JSON names.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * orderList stays null when orders is missing, while the counts default to 0.
 */
@Serializable
@Parcelize
data class MonthlyOrders(
    var year: Int = 0,
    var month: Int = 0,
    @SerialName("order_count")
    var orderCount: Int = 0,
    @SerialName("orders")
    var orderList: MutableList<Order>? = null,
    @SerialName("magic_bag_count")
    var magicBagCount: Int = 0
) : Parcelable
