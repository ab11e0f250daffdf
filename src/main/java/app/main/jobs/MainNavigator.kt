package app.main.jobs

import android.content.Intent
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils
import androidx.fragment.app.Fragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.Order

class MainNavigator(val activity: MainActivity){

    companion object {
        /**
         * Shared across instances; the tab whose fragment getCurrentFragment looks up by name.
         */
        var defaultTab = MainActivityLauncher.Destination.DISCOVER
    }

    /** Gets MainActivity's current base fragment. */
    fun getCurrentFragment(): Fragment {
        // When no fragment carries the tab's tag, report the available ones and create the tab's fragment.
        return activity.supportFragmentManager.findFragmentByTag(defaultTab.name) ?: run {
            // Lists every attached fragment on its own line for the error report.
            val allFragments = StringBuilder()
            for (fragment in activity.supportFragmentManager.fragments) {
                allFragments.append(fragment.toString())
                allFragments.append("\n")
            }
            ViewUtils.report(null, NullPointerException("MainNavigator.getCurrentFragment() gave a null fragment with tag %s while these fragments were available {\n%s\n}".format(defaultTab.name, allFragments.toString())))
            // Never returns null: a fragment for the tab is created after reporting.
            activity.createTabFragment(defaultTab)
        }
    }

    /** Shows the current tab again. */
    fun navigate() {
        activity.showTab(defaultTab)
    }

    /** Navigates to the order list page. */
    fun openOrderList() {
        val intent = Intent(activity, OrderListActivity::class.java)
        // Request code 1000 identifies the order list result.
        activity.startActivityForResult(intent, 1000)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** Navigates to the order details page of the specified order. */
    fun openOrderDetails(order: Order) {
        val intent = Intent(activity, OrderActivity::class.java)
        // The order details screen reads the order id from the ORDERID extra.
        intent.putExtra("ORDERID", order.orderId)
        // Request code 333 identifies the order details result.
        activity.startActivityForResult(intent, 333)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
