/*
 * Turns each wrapper in the public, mutable items list into a row whose view type is the wrapper's
 * item type. Header types get a plain inflated header and every other type gets an option row.
 * onBindViewHolder fills option rows from the wrapper's payment method and passes the wrapper
 * itself to onRemove and onSelected. Callers that change items must notify the adapter themselves.
 */
package app.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.ListOptionType
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper

/**
 * The checkout's list of payment methods: saved methods first, a header, then the others. A tap on
 * a row chooses the method; a saved method's remove button starts its removal.
 */
class PaymentMethodAdapter(
    private val context: Context,
    val items: ArrayList<PaymentMethodWrapper>,
    private val onRemove: (PaymentMethodWrapper) -> Unit,
    private val onSelected: (PaymentMethodWrapper) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks any of these three ids fail when the holder is created
         * rather than later at bind.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.ivPaymentIcon)!!
        val name: TextView = view.findViewById<TextView>(R.id.tvPaymentName)!!
        val remove: ImageButton = view.findViewById<ImageButton>(R.id.btnRemovePayment)!!
    }

    override fun getItemCount(): Int = items.size

    /**
     * The enum ordinal serves as the view type, and onCreateViewHolder compares against
     * HEADER.ordinal, so both sides stay in step whatever order ListOptionType declares.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == ListOptionType.HEADER.ordinal) {
            HeaderHolder(inflater.inflate(R.layout.payment_option_header_item, parent, false))
        } else {
            OptionHolder(inflater.inflate(R.layout.payment_option_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows have nothing to bind.
        if (holder !is OptionHolder) return
        val wrapper = items[position]
        // A wrapper without a payment method binds nothing and leaves the row's views as they
        // were.
        val method = wrapper.paymentMethods ?: return
        val type = method.paymentType
        // The name is chosen in this order: the method's display value, then the recurring info's
        // text for its type, then the type's title string, then an empty string when there is no
        // type. For example, a card with no displayValue but with recurring info shows the
        // recurring text.
        holder.name.text = method.displayValue
            ?: type?.let { method.recurringInfo?.getDisplayValue(it) ?: context.getString(it.titleResId) }
            ?: ""
        // A remote icon takes priority, and only the first small icon is used; with neither a URL
        // nor a type the icon view keeps its current image.
        val iconUrl = method.icons?.smallIcons?.firstOrNull()?.url
        if (iconUrl != null) {
            ViewUtils.loadImage(iconUrl, holder.icon)
        } else if (type != null) {
            holder.icon.setImageResource(type.iconResId)
        }
        // Only saved methods can be removed from here.
        holder.remove.visibility =
            if (method.providerType == "adyenSavedPaymentMethod") View.VISIBLE else View.GONE
        // Listeners are reset on every bind so that a recycled row reports the wrapper it now
        // shows, not an earlier one.
        holder.remove.setOnClickListener { onRemove(wrapper) }
        holder.itemView.setOnClickListener { onSelected(wrapper) }
    }
}
