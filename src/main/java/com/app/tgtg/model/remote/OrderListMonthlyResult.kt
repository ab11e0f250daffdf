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
    var orders: ArrayList<MonthlyOrders> = arrayListOf()
)
