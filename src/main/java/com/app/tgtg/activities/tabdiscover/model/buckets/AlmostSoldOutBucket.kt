/*
 * Discover row that wraps a bucket and an enabled flag and is drawn with the almost-sold-out
 * layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class AlmostSoldOutBucket(val bucket: DiscoverBucket, val enabled: Boolean)
    : DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_almost_sold_out_view

    /**
     * Returns false for every argument, itself included.
     */
    override fun equals(other: Any?): Boolean = false
}
