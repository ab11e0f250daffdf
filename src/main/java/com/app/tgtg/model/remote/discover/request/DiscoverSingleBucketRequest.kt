package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is optional; bucketType and userId use the wire names bucket and user_id.
 */
@Serializable
data class DiscoverSingleBucketRequest(
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("user_id")
    val userId: String? = null,
    val paging: SingleBucketPaging? = null,
    @SerialName("bucket")
    val bucketType: BucketFillerType? = null,
)
