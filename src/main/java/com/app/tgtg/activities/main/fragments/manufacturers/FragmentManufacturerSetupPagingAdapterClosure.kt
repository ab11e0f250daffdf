/*
 * Lays out the manufacturers list vertically and, after the first layout pass that shows items,
 * tells the manufacturer fragment to track impressions once, then stops checking.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.manufacturer.ui.ManufacturerFragment

class FragmentManufacturerSetupPagingAdapterClosure(
    val manufacturersState: ManufacturerFragment,
) : LinearLayoutManager(manufacturersState.requireContext()) {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Runs after every layout pass, so this flag limits tracking to the first pass that shows
        // items.
        if (!manufacturersState.firstPage) return
        // Wait until at least one item is laid out.
        if (findLastVisibleItemPosition() < 0 || findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 <= 0) return
        // With first visible position 0 and last 3, four items count as shown, so the flag is
        // cleared here and trackImpressions runs once.
        manufacturersState.firstPage = false
        manufacturersState.trackImpressions()
    }

    // Full width, height wraps the content.
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            -1,
            -2,
        )
}
