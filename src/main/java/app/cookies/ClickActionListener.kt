/*
 * Handles the two buttons of the cookie consent dialog. Action 0 turns off the first consent and
 * declines the other three, and any other action sets all three flags to true with both timestamps
 * taken from the current time. Both paths save only when the view model reports pending changes.
 * They then apply consent, log an opt-in event naming the outcome and notify the confirm listener
 * before dismissing.
 */
package app.cookies

import android.view.View
import app.analytics.AnalyticsEvent
import app.consent.ConsentState

class ClickActionListener(
    val dialog: CookiesDialogFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
            when (action) {
                0 -> { // dismissed: only the required consent is kept
                    dialog.getViewModel().setFirstConsent(false)
                    dialog.getViewModel().declineSecondConsent()
                    dialog.getViewModel().declineThirdConsent()
                    dialog.getViewModel().declineFourthConsent()
                    if (dialog.getViewModel().hasPendingChanges()) {
                        dialog.getViewModel().saveConsent()
                    }
                    dialog.applyConsent()
                    dialog.getEventTrackingManager().trackAction(
                        AnalyticsEvent.ACTION_TRACKING_OPTIN,
                        "Opt_In",
                        "Dismissed"
                    )
                    // Only the accept-all path below also calls onDismissListener; this path calls
                    // just the confirm listener.
                    dialog.onConfirmListener?.invoke()
                    dialog.dismiss()
                }

                else -> { // accept everything
                    // System.currentTimeMillis is called twice, so the two timestamps can differ
                    // by a millisecond.
                    dialog.getViewModel().consentState.update(
                        ConsentState(
                            true,
                            true,
                            true,
                            System.currentTimeMillis(),
                            System.currentTimeMillis()
                        )
                    )
                    if (dialog.getViewModel().hasPendingChanges()) {
                        dialog.getViewModel().saveConsent()
                    }
                    dialog.applyConsent()
                    dialog.getEventTrackingManager().trackAction(
                        AnalyticsEvent.ACTION_TRACKING_OPTIN,
                        "Opt_In",
                        "Everything"
                    )
                    dialog.onConfirmListener?.invoke()
                    dialog.onDismissListener?.invoke()
                    dialog.dismiss()
                }
            }
    }

}
