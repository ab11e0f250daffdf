/*
 * An optional bucket type string with its supported BucketKind display types.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.activities.tabdiscover.model.buckets.BucketKind
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be missing when decoded.
 */
@Serializable
data class SupportedBucket(
    val type: String?= null,
    @SerialName("display_types")
    val displayTypes: ArrayList<BucketKind>? = null,
)
