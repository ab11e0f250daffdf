/*
 * One click listener shared by unrelated screens, where the integer kind decides what target and
 * data are cast to and what happens. Kind 0 passes an item to a sold-out module's favorite
 * callback. Kind 1 closes a dialog and opens the system app-details settings for the fragment's
 * package. Kind 2 selects an order on the contact screen and cancels its dialog. A kind paired
 * with the wrong target or data types fails with a ClassCastException at click time.
 */
package app.itemview.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.invitefriends.CouponAdapter
import app.mystore.MyStoreFragment
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.widget.TextAnnouncementCardView

class PositiveButtonListener(
    private val target: Any,
    private val kind: Int,
    private val data: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 3 goes to the coupon callback, and every kind above 3 is handed to
        // the card view's own click handling (performClick).
        when (kind) {
            0 ->
                (target as SoldOutStateModuleView).onFavoriteClick?.invoke(data as Item)
            1 -> {
                (target as AlertDialog).dismiss()
                // Opens the settings page for this app's own package; the NEW_TASK flag starts it
                // as a separate task.
                val i =
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + (data as MyStoreFragment).requireActivity().packageName),
                    )
                i.addCategory("android.intent.category.DEFAULT")
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                (data as MyStoreFragment).startActivity(i)
            }
            2 -> {
                val activity = target as ContactUsActivity
                val order = data as Order
                // The order is stored in the view model before onOrderSelected is called, and the
                // dialog is cancelled last.
                activity.viewModel.selectedOrder = order
                activity.onOrderSelected(order)
                activity.dialog.cancel()
            }
            3 ->
                (target as CouponAdapter).itemClickCallback.onCouponCodeClick(
                    (data as UserReferralCoupon).couponCode,
                )
            else -> (target as TextAnnouncementCardView).performClick()
        }
    }
}
