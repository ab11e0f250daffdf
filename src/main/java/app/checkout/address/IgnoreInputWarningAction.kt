package app.checkout.address

import app.analytics.AnalyticsEvent

/**
 * Handler for the "Ignore" warning action. Passes
 * [AnalyticsEvent.ACTION_IGNORE_INPUT_WARNING] to the view model and
 * hands the address to the parent
 * [AddressFormFragment.AddressDetailsListener].
 */
class IgnoreInputWarningAction(
    private val fragment: AddressFormFragment,
) : () -> Unit {
    /**
     * Records the event and then passes the prefilled address to the parent as it is. The cast
     * throws if the parent fragment does not implement AddressDetailsListener.
     */
    override fun invoke() {
        fragment.viewModel.analytics.track(AnalyticsEvent.ACTION_IGNORE_INPUT_WARNING)
        (fragment.parentFragment as AddressFormFragment.AddressDetailsListener).onAddressUpdated(fragment.prefilledAddress!!)
    }
}
