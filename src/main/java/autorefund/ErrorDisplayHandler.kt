/*
 * Error handler that shows any throwable it receives to the user through ViewUtils on the refund
 * screen.
 */
package autorefund

import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import app.ui.util.ViewUtils

class ErrorDisplayHandler(
    private val activity: AutoRefundActivity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ViewUtils.showError(activity, throwable)
    }
}
