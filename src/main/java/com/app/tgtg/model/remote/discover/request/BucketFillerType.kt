/*
 * Names one filler type, sent under the filler_type key.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BucketFillerType(
    @SerialName("filler_type")
    var fillerType: String? = null
)
