package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class NearbyItemBucket(val item: Item = Item()) : DiscoverRow() {

    /**
     * Title is always null; the row holds the one item its card shows.
     */
    override fun getTitle(): String? = null

    override fun getLayoutFile(): Int = R.layout.discover_nearby_item

}
