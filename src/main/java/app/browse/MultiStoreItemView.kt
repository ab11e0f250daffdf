/*
 * Shows a store card built from the first item of a list. Setting item stores the list, then fills
 * the logo, name, cover picture and distance from element zero, and wires the card click to
 * subItemActionListener. The listener is read only when a click happens, so it may be assigned
 * before or after item.
 */
package app.browse

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.ui.util.clearImage
import app.ui.util.ViewUtils.loadImage
import app.databinding.MultiStoreBinding
import androidx.core.view.isVisible
import app.ui.extensions.onClick
import app.ui.util.PriceFormatter.formatDistance

class MultiStoreItemView(context: Context) : ItemListView(1, context) {

    private val binding: MultiStoreBinding
    var subItemActionListener: ItemActionListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_list_map_various_option_exp, this, false)
        addView(view)
        binding = MultiStoreBinding.bind(view)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }

    private fun setCircleLogo(item: Item) {
        binding.ivStoreLogo.clearImage()
        loadImage(item.logoPicture.currentUrl, binding.ivStoreLogo)
    }

    /**
     * The setter needs a non-null, non-empty list: the cast throws on null and value[0] throws on
     * an empty list. Only the first element is shown, while the whole list is kept in super.item.
     */
    override var item: List<Item>?
        get() = super.item
        set(value) {
            super.item = value
            value as List<Item>
            gravity = Gravity.NO_GRAVITY
            setCircleLogo(value[0])
            binding.tvStoreName.text = value[0].store.storeNameAndBranch
            setCoverImage(value[0].information.coverPicture.currentUrl)
            setDistance(value[0])

            binding.cvStore.onClick {
                subItemActionListener?.onItemClick(value[0])
            }

        }

    private fun setCoverImage(imageUrl: String?) {
        binding.ivStoreCoverImage.clearImage()
        loadImage(imageUrl, binding.ivStoreCoverImage, null)
    }

    /**
     * A distance of exactly 0.0 hides the label; any other value shows formatDistance's text.
     */
    private fun setDistance(item: Item) {
        binding.distance.text = formatDistance(item.distance)
        binding.distance.isVisible = item.distance != 0.0
    }
}
