/*
 * A figure as a double, plus hours and minutes; all three default to zero when missing.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DranoNiaValue(
    var value: Double = 0.0,
    @SerialName("value_hour")
    var valueHour: Int = 0,
    @SerialName("value_minute")
    var valueMinute: Int = 0
)
