package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R

class NearbyItemBucket : DiscoverRow() {

    /**
     * Title is always null; this row holds no bucket data at all.
     */
    override fun getTitle(): String? = null

    override fun getLayoutFile(): Int = R.layout.discover_nearby_item

}
