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
import refund.BaseRefundActivity

class AutoRefundActivity : BaseRefundActivity() {

    val viewModel: AutoRefundViewModel by viewModels()

    private val dialog: ContactUsPopup by lazy { ContactUsPopup(this) }

    private lateinit var binding: AutoRefundViewBinding

    lateinit var database: LoadingPopup

    /**
     * Back always dismisses the popup and finishes with result code 1002, so the caller can tell a
     * back exit from a refund success, which finishes without setting a result.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@AutoRefundActivity.apply {
                dialog.dismiss()
                setResult(1002)
                finish()
                overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AutoRefundViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.apply { addCallback(backPressedCallback) }

        binding.btnPositive.setOnClickListener {
            requestRefund(RefundType.REFUND_APPROVE)
        }

        binding.btnNegative.setOnClickListener {
            requestRefund(RefundType.REFUND_DECLINE)
        }

        viewModel.trackEvent(AnalyticsEvent.SCREEN_COMPENSATION)

        // The popup follows the loading flag: shown while a refund request is in flight, dismissed
        // when it ends.
        viewModel.loadingState.value.observe(this) { isShowing ->
            if (isShowing) dialog.show() else dialog.dismiss()
        }
        // Only a successful refund closes the screen; on error the popup is dismissed and the user
        // stays here to choose again.
        viewModel.successState.value.observe(this) {
            dialog.dismiss()
            finish()
            overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
        }
        viewModel.errorState.value.observe(this) {
            dialog.dismiss()
        }

        onContentReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the back callback from the dispatcher when the activity is destroyed.
        backPressedCallback.remove()
    }

    fun requestRefund(type: RefundType) {
        viewModel.sendRefundChoice(type)
    }

}
