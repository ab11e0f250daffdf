package app.checkout.address

import app.analytics.AnalyticsEvent

/**
 * Handler for the "Heed" warning action. Passes
 * [AnalyticsEvent.ACTION_HEED_INPUT_WARNING] to the view model.
 */
class HeedInputWarningAction(
    private val fragment: AddressFormFragment,
) : () -> Unit {
    /**
     * Only records the analytics event; the user stays on the form to correct the input.
     */
    override fun invoke() {
        fragment.viewModel.analytics.track(AnalyticsEvent.ACTION_HEED_INPUT_WARNING)
    }
}
