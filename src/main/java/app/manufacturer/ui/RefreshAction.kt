/*
 * Passes the refresh callback on to the fragment's refreshItems.
 */
package app.manufacturer.ui

import app.ui.adapter.RefreshListener

class RefreshAction(private val fragment: ManufacturerFragment) : RefreshListener {
    override fun onRefresh() {
        fragment.refreshItems()
    }
}
