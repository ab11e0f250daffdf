/*
 * Row that holds its own list of child rows, drawn with the carousel layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R

class CarouselBucket(val items: ArrayList<DiscoverRow> = ArrayList()) : DiscoverRow() {

    override fun getLayoutFile() = R.layout.discover_carousel
}
