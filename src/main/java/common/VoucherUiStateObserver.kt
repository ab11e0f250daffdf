package common

import android.app.Activity
import app.sheet.LoadingPopup
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.VoucherUi

/**
 * Shows the add-voucher state: a loading popup while the code is sent, the refusal's message, or,
 * once added, closes the screen with an OK result (during onboarding it goes on to discover).
 */
class VoucherUiStateObserver(private val activity: AddVoucherActivity) : (VoucherUi) -> Unit {
    private val loadingPopup by lazy { LoadingPopup(activity) }

    override fun invoke(state: VoucherUi) {
        when (state) {
            is VoucherUi.Loading -> loadingPopup.showAtView(activity.binding.root)
            is VoucherUi.Error -> {
                loadingPopup.dismissPopup()
                activity.showError(state.messageRes)
            }
            is VoucherUi.Added -> {
                loadingPopup.dismissPopup()
                activity.setResult(Activity.RESULT_OK)
                if (activity.viewModel.isOnboarding) {
                    MainActivityLauncher(activity).apply {
                        action = MainActivityLauncher.Action.FORCE_SHOW_DISCOVER
                        clearTask = true
                    }.launch()
                } else {
                    ViewUtils.closeActivity(activity, true, true)
                }
            }
        }
    }
}
