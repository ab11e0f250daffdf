/*
 * Opens a delete confirmation when the delete view of a saved-card row in a RecyclerView list is
 * tapped. getClickView gives a view only for PaymentCardAdapter.CardViewHolder rows. onItemClick
 * shows a ConfirmPopup whose positive action runs a DeleteCardRunnable built from the tapped card
 * and its position.
 */
package app.payment.ui

import adapters.AdapterItem
import adapters.AdapterState
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sheet.ConfirmPopup
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailActivity
import listeners.BaseClickListener

class DeleteCardClickHandler(private val activity: PaymentDetailActivity) : BaseClickListener() {

    override fun getClickView(vh: RecyclerView.ViewHolder): View? {
        if (vh is PaymentCardAdapter.CardViewHolder) {
            return vh.deleteView
        }
        return null
    }

    override fun onItemClick(
        v: View,
        position: Int,
        adapter: AdapterState,
        item: AdapterItem
    ) {
        // Any clicked item that is not a PaymentCardAdapter makes this cast throw
        // ClassCastException.
        val cardItem = item as PaymentCardAdapter
        val updateCallback =
            DeleteCardRunnable(
                cardItem = cardItem,
                activity = activity,
                position = position,
            )
        ConfirmPopup(activity).apply {
            setTitleRes(R.string.payment_detail_alert_box_message)
            setPositiveTextRes(R.string.payment_detail_alert_box_positive_text)
            // The deletion starts only from the positive button; RunnableAction wraps the runnable
            // so it fits the popup's function-typed action.
            setPositiveAction(RunnableAction(updateCallback))
            setNegativeTextRes(R.string.payment_detail_alert_box_negative_text)
            show()
        }
    }
}
