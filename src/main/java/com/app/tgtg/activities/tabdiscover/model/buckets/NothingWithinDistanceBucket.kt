/*
 * Row wrapping a bucket, drawn with the nothing-within-distance layout. Unlike some sibling rows,
 * it does not override equals.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NothingWithinDistanceBucket(val bucket: DiscoverBucket): DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_nothing_within_distance_view
}
