/*
 * Holds an optional item, its list row binding and an optional action callback.
 */
package app.manufacturer.ui

import com.app.tgtg.model.remote.item.response.Item
import app.databinding.ListItemManufacturerBinding as ContentBinding

class ItemBindingHolder(
    val item: Item?,
    val itemBinding: ContentBinding,
    val callback: ItemActionListener?
)
