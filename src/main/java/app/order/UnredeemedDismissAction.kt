package app.order

import android.app.Activity

/**
 * "Not collected in time" popup closed without an answer: the order screen closes.
 */
class UnredeemedDismissAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
