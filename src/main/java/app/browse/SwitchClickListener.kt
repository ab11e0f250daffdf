/*
 * One click listener shared by several screens: type picks the branch, and target and argument are
 * cast to the types that branch expects. A caller must therefore pass a matching trio, or the cast
 * fails with ClassCastException.
 */
package app.browse

import android.view.View
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import com.braze.enums.Channel
import com.braze.models.cards.ImageOnlyCard
import com.braze.ui.BrazeDeeplinkHandler
import app.databinding.MainActivityBinding
import app.orderlist.OrderListAdapter
import app.postpurchase.ReceiptsPickupStep
import app.postpurchase.VoucherDetailsStep

class SwitchClickListener(
    val target: Any,
    val type: Int,
    val argument: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 forwards the first item to the store view's sub-item listener, 1 and 2 hide a
        // post-purchase step with the activity binding, 3 reports an order click, and any other
        // value handles an image card.
        when (type) {
            0 -> {
                val itemView =  target as SingleStoreItemView
                val item = argument as List<Item>
            // With no listener set, the ?. call skips the click.
            itemView.subItemActionListener?.onItemClick(item[0])
            }

            1 -> {
                val step = target as ReceiptsPickupStep
                val binding = argument as MainActivityBinding
                step.onHide(binding)
            }

            2 -> {
                val  step = target as VoucherDetailsStep
                val binding = argument as MainActivityBinding
                step.onHide(binding)
            }

            3 -> {
                val adapter = target as OrderListAdapter
                val order = argument as Order
                adapter.itemClickCallback.onOrderClicked(order)
            }

            else -> {
                // The image card's own click: logged on the card, then its link opens.
                val card = argument as ImageOnlyCard
                card.logClick()
                card.url?.let { url ->
                    BrazeDeeplinkHandler.getInstance()
                        .createUriActionFromUrlString(url, null, false, Channel.CONTENT_CARD)
                        ?.execute(view.context)
                }
            }
        }
    }
}
