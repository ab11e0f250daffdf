/*
 * Forwards each swipe-to-refresh gesture to the owning fragment's refreshContent.
 */
package app.manufacturer.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ManufacturerRefreshListener(private val owner: ManufacturerFragment) : SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    owner.refreshContent()
  }
}
