/*
 * Row wrapping a discover bucket, and getLayoutFile supplies the supermarket bucket layout
 * resource id.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class SupermarketBucket(val bucket: DiscoverBucket) : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_supermarket_bucket_view
}
