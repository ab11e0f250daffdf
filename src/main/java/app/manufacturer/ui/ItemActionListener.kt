/*
 * Callbacks for selecting an item and for a refresh inherited from RefreshListener.
 */
package app.manufacturer.ui

import app.ui.adapter.RefreshListener
import com.app.tgtg.model.remote.item.response.Item

interface ItemActionListener : RefreshListener {
    fun onItemSelected(item: Item)
    override fun onRefresh()
}
