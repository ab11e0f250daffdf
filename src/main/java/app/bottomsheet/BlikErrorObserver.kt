/*
 * Handles a BLIK payment component error: loading stops, the fragment's component is cleared, the
 * exception is logged and a purchase-error event records the type BLIK with the error message.
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import com.adyen.checkout.components.ComponentError
import app.analytics.AnalyticsEvent as TrackingEvent
import app.ui.util.ViewUtils

class BlikErrorObserver(
	private val fragment: BlikPaymentFragment,
) : Observer<Any> {

	override fun onChanged(value: Any) {
		val error = value as ComponentError
		fragment.getViewModel().stopLoading()
		fragment.setComponent(null)
		ViewUtils.logError(null, error.exception)
		fragment.getViewModel().trackEvent(
			TrackingEvent.CORE_PURCHASE_ERROR,
			mapOf("Type" to "BLIK", "Message" to error.errorMessage)
		)
	}
}
