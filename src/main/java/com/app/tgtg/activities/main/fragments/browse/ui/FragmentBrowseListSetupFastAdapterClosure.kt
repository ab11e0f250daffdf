package com.app.tgtg.activities.main.fragments.browse.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseListFragment

/**
 * Custom layout manager for the browse list.
 *
 * Handles impression tracking on layout completion.
 */
class FragmentBrowseListSetupFastAdapterClosure(val fragment: BrowseListFragment) : LinearLayoutManager(fragment.context) {

  /**
   * Impressions are sent once per pending request, after a layout that actually shows rows.
   */
  override fun onLayoutCompleted(state: RecyclerView.State) {
    super.onLayoutCompleted(state)

    // Only track impressions if pending flag is set
    if (!fragment.pendingImpressions) return

    // Only track impressions if there are visible items
    if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
      // Cleared before tracking so a layout triggered during tracking does not report the same
      // impressions twice.
      fragment.pendingImpressions = false
      fragment.trackImpressions()
    }
  }

  override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
