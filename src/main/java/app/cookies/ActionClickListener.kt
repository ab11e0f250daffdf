/*
 * Routes a click to one of several screens by the integer action code, casting instance and
 * binding to whatever that action expects. The constructor triple is the whole state, and a
 * mismatched pair of arguments fails with a ClassCastException only when the click happens.
 */
package app.cookies

import android.view.View
import app.adapter.ListItem
import app.browse.SingleStoreItemView
import support.ContactSource
import support.IssueReason
import app.databinding.MainActivityBinding
import app.databinding.TrackingConsentBinding
import app.postpurchase.ReceiptsPickupStep
import app.postpurchase.VoucherDetailsStep
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.Item
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class ActionClickListener(
    val instance: Any,
    val action: Int,
    val binding: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Stores the current checked state of the first switch as the first consent; nothing
            // is saved here.
            0 -> {
                (instance as CookiesDialogFragment).getViewModel().setFirstConsent((binding as TrackingConsentBinding).firstSwitch.isChecked)
            }

            1 -> {
                val storeView = instance as SingleStoreItemView
                val items = binding as List<*>
                storeView.listener?.onFavoriteClicked(items[0] as Item)
                val favIcon: FavoriteIconView = storeView.binding.favIcon
                // The favorite flag is read after the listener has run, and the icon is set to its
                // negation.
                favIcon.setFavorite(!(items[0] as Item).favorite, true, true)
            }

            2 -> {
                (instance as ReceiptsPickupStep).proceed(binding as MainActivityBinding)
            }

            3 -> {
                (instance as VoucherDetailsStep).proceed(binding as MainActivityBinding)
            }

            4 -> {
                val item = instance as ListItem
                val activity = binding as ContactUsActivity
                // List items that are neither kind fall through both checks, and the click does
                // nothing.
                if (item is ContactSource) {
                    activity.selectContactSource(item)
                } else if (item is IssueReason) {
                    activity.selectIssueReason(item)
                }
            }

            5 -> {
                val selector = instance as DailyReminderSelectorView
                @Suppress("UNCHECKED_CAST")
                val onClick = binding as (Boolean) -> Unit
                // Flips the state, redraws with it and then hands the new value to the callback,
                // so the callback sees the value already shown.
                selector.isOn = !selector.isOn
                selector.render(selector.isOn)
                onClick(selector.isOn)
            }

            6 -> InAppMessageFullView.c(instance as InAppMessageFullView, binding as View, view)

            else -> {
                // Any action other than 0 to 6 lands here, so instance must be a Snackbar and
                // binding a click listener, which receives the same clicked view.
                val bar: BaseTransientBottomBar<*> = instance as Snackbar
                val listener = binding as View.OnClickListener
                listener.onClick(view)
                bar.b(1)
            }
        }
    }

}
