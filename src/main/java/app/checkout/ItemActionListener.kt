/*
 * Declares three callbacks for an implementer to handle. Each callback receives the Item it
 * concerns plus a String.
 */
package app.checkout

import com.app.tgtg.model.remote.item.response.Item

interface ItemActionListener {
    fun onItemTapped(item:Item, tap:String, d:Boolean)
    fun onItemDismissed(item:Item, s: String)
    fun onItemShared(item:Item, dialog:String)
}
