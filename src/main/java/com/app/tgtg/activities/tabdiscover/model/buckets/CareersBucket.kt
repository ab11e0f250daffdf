/*
 * Row wrapping a discover bucket, drawn with the careers layout and adding no other behaviour.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class CareersBucket(val bucket: DiscoverBucket): DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_careers
}
