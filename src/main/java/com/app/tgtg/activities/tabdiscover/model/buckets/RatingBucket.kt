/*
 * Row wrapping a discover bucket, and getLayoutFile supplies the rating layout resource id.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class RatingBucket(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile() = R.layout.discover_rating
}
