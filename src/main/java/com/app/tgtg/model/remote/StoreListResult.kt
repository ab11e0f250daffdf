/*
 * Holds one page of store results decoded from JSON, along with paging values, server time, a
 * message and a status code.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take these defaults, so statusCode reads 0 and info is an empty list.
 */
@Serializable
data class StoreListResult(
    var info: MutableList<StoreInformation>? = arrayListOf(),
    @SerialName("page_no")
    var pageNo: Int? = null,
    var limit: Int? = null,
    @SerialName("servertime_utc")
    var serverTime: String? = null,
    var msg: String? = null,
    @SerialName("status_code")
    var statusCode: Int = 0
)
