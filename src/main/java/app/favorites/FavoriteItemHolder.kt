/*
 * Groups an item, its row binding and its change callback for the row's listeners.
 */
package app.favorites

import app.databinding.FavoriteItemBinding
import com.app.tgtg.model.remote.item.response.Item

class FavoriteItemHolder(val item: Item, val itemBinding: FavoriteItemBinding,
                         val itemChangedCallback: ItemActionListener)
