/*
 * Defines one saved-card row in a RecyclerView list. It supplies the item_saved_card layout and
 * type id and creates a CardViewHolder that looks up its views once. bind copies the selection
 * state and the card's display text onto that holder.
 */
package app.payment.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import items.AbstractItem

class PaymentCardAdapter(val paymentMethod: PaymentMethods) :
    AbstractItem() {
    override fun getLayout() = R.layout.item_saved_card
    override fun getType() = R.id.credit_card_list_item_id

    override fun bind(holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        val cardHolder = (holder as CardViewHolder)
        cardHolder.itemView.isSelected = isSelected
        // The title is set only when both paymentType and displayValue are non-null; otherwise the
        // recycled holder keeps the text from its previous bind.
        if (paymentMethod.paymentType != null && paymentMethod.displayValue != null) {
            cardHolder.titleView.text = requireNotNull(paymentMethod.displayValue)
        }
    }

    override fun createViewHolder(view: View) = CardViewHolder(view)

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        // deleteView is public because DeleteCardClickHandler attaches its clicks to it.
        val deleteView: TextView = itemView.findViewById(R.id.tvDelete)
        private val iconView: ImageView = itemView.findViewById(R.id.favIcon)
        private val bgView = itemView.findViewById<View>(R.id.background)
    }
}
