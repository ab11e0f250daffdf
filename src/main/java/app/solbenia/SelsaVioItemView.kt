/*
 * A list row that shows a store's title and logo and works in two modes: in mode 0 a tap anywhere
 * passes the item to onShowConsumer, in mode 1 only the delete icon reacts and passes it to
 * onDeleteConsumer. Setting item fills the views; setMode sets icons, background and listeners.
 */
package app.solbenia

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.SelsaVioItemBinding
import app.ui.util.ViewUtils
import app.util.ActionConsumer
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

@SuppressLint("ViewConstructor")
class SelsaVioItemView(
    context: Context,
    val onShowConsumer: ActionConsumer<Item>,
    private val onDeleteConsumer: ActionConsumer<Item>,
) : LinearLayout(context) {
    lateinit var binding: SelsaVioItemBinding

    init {
        // Inflating with attachToRoot false and then calling addView keeps the layout as one
        // child, and binding is bound to that child.
        LayoutInflater.from(context).inflate(R.layout.hidden_store_list_item, this, false).run {
            addView(this)
            binding = SelsaVioItemBinding.bind(this)
        }
    }

    var item: Item? = null
        set(value) {
            // A null value returns before the assignment, so the row keeps its previous item and
            // views.
            field = value ?: return
            // For example, a store name "Bakery North" with item name "Bread" gives "Bakery North
            // (Bread)"; with no store name, only the item name is shown.
            val title = if (value.store.storeNameAndBranch != null) {
                value.store.storeNameAndBranch + " (" + ViewUtils.getItemName(context, value) + ")"
            } else {
                ViewUtils.getItemName(context, value)
            }
            binding.tvTitle.text = title
            ViewUtils.loadImage(
                value.logoPicture.currentUrl,
                binding.ivStoreLogo
            )
        }

    /**
     * True resolves the theme's selectableItemBackground attribute to a resource for touch
     * feedback; false sets resource 0, which removes the background.
     */
    fun setSelectableBackground(isDown: Boolean) {
        if (isDown) {
            val outValue = TypedValue()
            context.getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            binding.container.setBackgroundResource(outValue.resourceId)
        } else {
            binding.container.setBackgroundResource(0)
        }
    }

    fun setMode(mode: Int) {
        with(binding) {
            when (mode) {
                // Browsing: the whole row opens the store
                0 -> {
                    ivOpen.visibility = View.VISIBLE
                    ivDelete.visibility = View.GONE
                    setSelectableBackground(true)
                    root.isClickable = false
                    this@SelsaVioItemView.setOnClickListener {
                        item?.let { onShowConsumer.accept(it) }
                    }
                }
                // Editing: only the delete icon reacts
                1 -> {
                    ivDelete.visibility = View.VISIBLE
                    ivOpen.visibility = View.GONE
                    setSelectableBackground(false)
                    // Clears the row listener from mode 0, so only the delete icon handles taps.
                    setOnClickListener(null)
                    root.isClickable = false
                    ivDelete.setOnClickListener {
                        item?.let { onDeleteConsumer.accept(it) }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The mode value of the browsing branch in setMode.
         */
        const val defaultMode = 0
    }
}
