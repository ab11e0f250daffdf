/*
 * Applies one of two tracking consent choices, then syncs if needed, starts tracking, logs the
 * choice and leaves the screen. Action 0 declines optional cookies and runs each apply step. Any
 * other action grants all three consent flags at once.
 */
package app.ui.widgets

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.view.View
import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentActivity
import app.consent.ConsentState

class TrackingConsentClickListener(
    val activity: TrackingConsentActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val initial = TrackingConsentActivity.initialValue
                // Optional cookies are turned off before the apply calls, so those calls see the
                // declined setting.
                activity.viewModel.setOptionalCookies(false)
                activity.viewModel.applyChoices()
                activity.viewModel.applyTracking()
                activity.viewModel.applyMarketing()
                // Sync runs only when needsSync reports pending changes, and it happens before
                // tracking is initialised.
                if (activity.viewModel.needsSync()) activity.viewModel.syncConsent()
                activity.initialiseAllTracking()
                EventTrackingManager.instance.logEventWithValue(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Dismissed"
                )
                activity.handleBack()
            }
            else -> {
                val initial = TrackingConsentActivity.initialValue
                // All three flags are true and both timestamps take the current time. The state is
                // replaced directly rather than through the apply calls.
                activity.viewModel.consentState.value =
                    ConsentState(true, true, true, System.currentTimeMillis(), System.currentTimeMillis())
                if (activity.viewModel.needsSync()) activity.viewModel.syncConsent()
                activity.initialiseAllTracking()
                EventTrackingManager.instance.logEventWithValue(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Everything"
                )
                activity.handleBack()
            }
        }
    }
}
