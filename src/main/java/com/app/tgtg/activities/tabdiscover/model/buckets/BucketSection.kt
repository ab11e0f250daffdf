/*
 * Optionally titled section that collects discover rows in insertion order.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

class BucketSection(val title: String? = null,
                    val rows: MutableList<DiscoverRow> = ArrayList()) {
    /**
     * Appends to the list passed in, not to a copy.
     */
    fun addRow(row: DiscoverRow) {
        rows.add(row)
    }
}
