/*
 * Describes the request for every discover bucket around an origin point. Each field defaults to
 * null except debug_mode, which defaults to false, so a caller sets only what it knows. The Kotlin
 * name mode maps to the debug_mode key, and bucketList maps to bucket_types.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsRequest(
    @SerialName("origin")
    var location: LatLngInfo? = null,
    @SerialName("location_permission")
    var locationPermission: String? = null,
    @SerialName("supported_buckets")
    var supportedBuckets: List<SupportedBucket>? = null,
    @SerialName("user_id")
    var userId: String? = null,
    @SerialName("experiment_name")
    var experimentName: String? = null,
    @SerialName("include_favorites")
    var includeFavorites: Boolean? = null,
    @SerialName("debug_mode")
    var mode: Boolean = false,
    @SerialName("random_action_seed")
    var randomActionSeed: Int? = null,
    @SerialName("bucket_types")
    var bucketList: List<String>? = null,
    @SerialName("has_no_collections")
    var hasNoCollections: Boolean? = null
)
