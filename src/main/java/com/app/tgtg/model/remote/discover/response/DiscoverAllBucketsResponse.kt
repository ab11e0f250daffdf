/*
 * Decoded discover response holding an optional availability status and its buckets.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "buckets" key fails decoding, since discoverBuckets has no default.
 */
@Serializable

data class DiscoverAllBucketsResponse (
    @SerialName("item_availability_status")
    var itemAvailabilityStatus: String?= null,
    @SerialName("buckets")
    var discoverBuckets:ArrayList<DiscoverBucket>

)
