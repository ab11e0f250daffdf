/*
 * Row wrapping a bucket for the how-it-works layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class HowItWorksBucket(val bucket: DiscoverBucket): DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_how_does_it_work

    /**
     * Both flags are constants set to true for every instance.
     */
    val showHeader = true
    val showFooter = true
}
