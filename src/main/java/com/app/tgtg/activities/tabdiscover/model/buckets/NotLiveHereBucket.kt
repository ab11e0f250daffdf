/*
 * Row wrapping a bucket, drawn with the not-live-here layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NotLiveHereBucket(val bucket: DiscoverBucket): DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_not_live_here_view

    /**
     * Returns false for any argument, itself included, so no two rows ever compare equal.
     */
    override fun equals(other: Any?): Boolean = false
}
