/*
 * Shows a confirmation screen after a voucher is claimed, with a title built from the voucher's
 * maximum item price, read from the view model's saved state. Back presses, including taps on the
 * positive button, all go through one callback. During onboarding it relaunches the main activity
 * on the discover view with the task cleared; otherwise it navigates back and finishes this
 * activity. The negative button opens notification settings. Its visibility is recomputed in
 * onCreate and again in every onResume, so it reflects changes the user made on that screen.
 */
package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers

import app.analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import com.app.tgtg.activities.BaseActivity
import android.content.Intent
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import app.databinding.ButtonPairBinding
import app.ui.util.format
import app.itemview.ClickActionListener
import app.ui.util.MainActivityLauncher
import util.applyStatusBarColor
import util.navigateBack

class VoucherClaimedActivity : BaseActivity() {

    val viewModel: VoucherClaimedViewModel by viewModels()

    private lateinit var binding: ButtonPairBinding

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A missing flag counts as not onboarding, so a launch without this extra takes the
            // plain back path.
            val isOnboarding = viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") ?: false

            if (isOnboarding) {
                MainActivityLauncher(this@VoucherClaimedActivity).apply {
                    action = MainActivityLauncher.Action.FORCE_SHOW_DISCOVER
                    clearTask = true
                    launch()
                }
            } else {
                navigateBack(this@VoucherClaimedActivity, finishActivity = true)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ButtonPairBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.applyStatusBarColor(this, R.color.neutral_10)

        onBackPressedDispatcher.addCallback(backPressCallback)

        // Reuses the back callback, so the button and the system back key behave the same.
        binding.positiveButton.setOnClickListener { backPressCallback.handleOnBackPressed() }
        binding.negativeButton.setOnClickListener { startActivity(Intent(this, NotificationSettingsActivity::class.java)) }
        binding.messageView.setOnClickListener(ClickActionListener(10, this))

        binding.titleView.text = getString(R.string.voucher_claimed_details).format(
            viewModel.savedStateHandle.get<VoucherDetails>("voucher")?.maxItemPrice.format()
        )

        updateRemindMeVisibility()

        viewModel.analyticsTracker.logEvent(AnalyticsEvent.SCREEN_VOUCHER_CLAIMED)

        applyToolbarInsets()
    }

    private fun updateRemindMeVisibility() {
        // The reminder is hidden once the user wants the newsletter and notifications are enabled
        val finalState = if (viewModel.userRepository.getUser().wantsNewsletter())
            NotificationManagerCompat.from(this).areNotificationsEnabled()

        else
            false

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.negativeButton.visibility = if (finalState) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks after returning from notification settings, where the user may have turned
        // notifications on.
        updateRemindMeVisibility()
    }

}
