package app.main.jobs

import androidx.lifecycle.whenStarted
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.delay

class MainObserversSetup2(val activity: MainActivity) {

    suspend fun run() {
        activity.apply {
            // While started, show the voucher popup for every vouchers update.
            whenStarted {
                viewModel.vouchersFlow.collect {
                    // Wait 2 seconds after each update before showing the popup; collection
                    // suspends meanwhile, so updates arriving during the wait are handled
                    // afterwards.
                    delay(2000L)
                    showVoucherPopup(it)
                }
            }
        }
    }
}
