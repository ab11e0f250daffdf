/*
 * Row wrapping a bucket, drawn with the donation layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class DonationBucket(val bucket: DiscoverBucket): DiscoverRow() {
    override fun getLayoutFile(): Int = R.layout.discover_donation_view

    /**
     * Fixed at false, and getTitle likewise always returns an empty string.
     */
    val hasTitle: Boolean = false

    override fun getTitle(): String = ""
}
