/*
 * A list of MonthlyTelvaRex entries read from monthly_values, empty if absent, plus a total Price.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TelvaRexResponse(
    @SerialName("monthly_values")
    var telvaRexList: List<MonthlyTelvaRex> = emptyList(),
    @SerialName("total")
    var telvaRexTotal: Price? = null
)
