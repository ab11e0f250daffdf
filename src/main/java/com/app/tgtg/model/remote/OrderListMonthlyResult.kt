/*
 * Carries one page of order history grouped by month, decoded from JSON. hasMore and the next
 * page's year and month are kept as sent, and absent keys fall back to null, false or an empty
 * list.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderListMonthlyResult(
    @SerialName("current_time")
    var currentServerTime: String? = null,
    @SerialName("has_more")
    var hasMore: Boolean = false,
    @SerialName("orders_per_month")
    var monthlyOrders: ArrayList<MonthlyOrders> = arrayListOf(),
    @SerialName("magic_bag_count")
    var magicBagCount: Int? = null,
    @SerialName("next_page_year")
    var nextPageYear: Int? = null,
    @SerialName("next_page_month")
    var nextPageMonth: Int? = null
)
