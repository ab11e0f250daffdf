package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is optional; categoryType, location and userId use the wire names bucket, origin and user_id.
 */
@Serializable
data class DiscoverSingleBucketRequest(
    @SerialName("origin")
    val location: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("user_id")
    val userId: String? = null,
    val paging: SingleBucketPaging? = null,
    @SerialName("random_action_seed")
    val randomActionSeed: Int? = null,
    @SerialName("bucket")
    val categoryType: BucketFillerType? = null,
)
