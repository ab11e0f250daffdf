/*
 * Checks whether a list holder has itemType 1 and holds an item with the same itemId as the given
 * Item.
 */
package app.favorites

import com.app.tgtg.model.remote.item.response.Item

import app.recycler.ItemHolder

class SameItemPredicate(private val item : Item) : (ItemHolder<Item>) -> Boolean {

    override fun invoke(holder: ItemHolder<Item>): Boolean {
        return (holder.itemType == 1) && holder.item?.information?.itemId == item.information.itemId
    }
}
