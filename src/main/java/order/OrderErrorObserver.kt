package order

import app.ui.util.ViewUtils
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Errors of the order screen (loading, redeem, cancel): the loading popup goes away and the error
 * is shown.
 */
class OrderErrorObserver(private val activity: OrderActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.collectionHelper.dismissPopup()
        ViewUtils.showError(activity, error)
    }
}
