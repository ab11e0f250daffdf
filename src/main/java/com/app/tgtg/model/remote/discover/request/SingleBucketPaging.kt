/*
 * Serializable page index and page size for DiscoverSingleBucketRequest.paging.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

@Serializable
data class SingleBucketPaging(
    val page: Int,
    val size: Int,
)
