package listeners

import adapters.AdapterItem
import adapters.AdapterState
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.payment.ui.PaymentCardAdapter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * FastAdapter click hook on one view of the saved card rows: the row names the view, the handler
 * gets the click with the row's position, adapter and item.
 */
abstract class BaseClickListener : ClickEventHook<PaymentCardAdapter>() {

    abstract fun getClickView(vh: RecyclerView.ViewHolder): View?

    abstract fun onItemClick(v: View, position: Int, adapter: AdapterState, item: AdapterItem)

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? = getClickView(viewHolder)

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<PaymentCardAdapter>, item: PaymentCardAdapter) {
        onItemClick(v, position, fastAdapter, item)
    }
}
