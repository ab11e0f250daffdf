/*
 * Resends whichever verification email the view model's current email status calls for, then logs
 * the resend to analytics. Any exception is stored in the view model's error state instead of
 * propagating.
 */
package app.editdata

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataViewModel

suspend fun resendEmail(
    viewModel: EditDataViewModel,
    resendCallback: (() -> Unit)? = null
) {
        try {
            val status = viewModel.events.value?.emailStatus?.status

            if (status == "VERIFY_EMAIL_CHANGE") {

                val newEmail = viewModel.events.value?.emailStatus?.pending_email
                viewModel.changeEmail(newEmail.toString() ,1)

            } else if (status == "VERIFY_CURRENT_EMAIL") {
                viewModel.resendWelcomeEmail()
                resendCallback?.invoke()
            }

            // Logged for every status, including ones that trigger no resend.
            viewModel.analyticsHelper.logEvent(AnalyticsEvent.ACTION_RESEND_VERIFICATION_EMAIL)
        } catch (e: Exception) {
            viewModel.mutableError.value = e
        }
    }
