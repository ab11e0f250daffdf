/*
 * Click handler that leaves the voucher screen for the main activity. It picks the route from the
 * IS_ONBOARDING flag in the saved state, which counts as false when absent.
 */
package app.activity

import android.view.View
import app.ui.util.MainActivityLauncher
import util.CoroutineUtils
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

internal class VoucherOnboardingClickLambda(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val isFromOnboarding = activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") ?: false

        when (isFromOnboarding) {
            true -> {
                // When coming from onboarding, the main activity is launched with the discover
                // view forced and the task cleared. In every other case it opens without finishing
                // this activity.
                val launcher = MainActivityLauncher(activity)
                launcher.action = MainActivityLauncher.Action.FORCE_SHOW_DISCOVER
                launcher.clearTask = true
                launcher.launch()
            }
            else -> CoroutineUtils.openMainActivity(activity, finishCurrent = false)
        }
    }
}
