/*
 * Shows the auto-refund screen, where the user either takes a refund to the original payment or
 * refuses one. Each button passes a RefundType to the view model, which raises the loading flag
 * and starts the request. The activity observes three state holders and hands each value to a
 * helper object built around this activity. A back press dismisses the contact popup, returns
 * result code 1002 and finishes with a slide-out animation.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import app.analytics.AnalyticsEvent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.app.tgtg.R
import com.app.tgtg.model.remote.support.RefundType
import contactus.ContactUsPopup
import app.databinding.AutoRefundViewBinding
import app.sheet.LoadingPopup
import com.app.tgtg.activities.BaseActivity as BaseRefundActivity
import autorefund.ErrorDisplayHandler
import autorefund.LoadingOverlayToggle
import autorefund.RefundStateObserver

class AutoRefundActivity : BaseRefundActivity() {

    val viewModel: AutoRefundViewModel by viewModels()

    val dialogLazy = lazy { ContactUsPopup(this) }
    /**
     * Delegating to dialogLazy means that the back-press call to dismiss() creates the popup if it
     * was never shown.
     */
    private val dialog: ContactUsPopup by dialogLazy

    lateinit var binding: AutoRefundViewBinding

    var database: LoadingPopup? = null

    /**
     * Created enabled (true), so every back press goes to this callback while it is registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@AutoRefundActivity.apply {
                dialog.dismiss()
                setResult(1002)
                finish()
                // Called after finish() so that the closing uses these animations.
                overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AutoRefundViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered without a lifecycle owner, so it stays until onDestroy removes it.
        onBackPressedDispatcher.apply { addCallback(backPressedCallback) }

        binding.btnPositive.setOnClickListener {
            selectRefundType(RefundType.ORIGINAL_PAYMENT)
        }

        binding.btnNegative.setOnClickListener {
            selectRefundType(RefundType.REFUSE_REFUND)
        }

        // onCreate runs again each time the activity is recreated, so the screen event is logged
        // again.
        viewModel.trackEvent(AnalyticsEvent.SCREEN_COMPENSATION)

        // The loading popup follows the loading flag while a refund request is in flight.
        viewModel.loadingState.value.observe(this) { isShowing ->
            LoadingOverlayToggle(this)(isShowing)
        }
        // Errors arrive on successState; the chosen refund's result state shows its popup.
        viewModel.successState.value.observe(this) {
            ErrorDisplayHandler(this)(it)
        }
        viewModel.errorState.value.observe(this) {
            RefundStateObserver(this)(it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    /**
     * Both buttons route here, and each tap starts its own request.
     */
    fun selectRefundType(type: RefundType) {
        viewModel.sendRefundChoice(type)
    }

}
