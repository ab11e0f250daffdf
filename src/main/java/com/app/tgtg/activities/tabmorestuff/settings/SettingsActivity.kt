/*
 * Builds the settings menu screen from MenuBinding and hands each menu row's click to its own
 * action object. The unlocked-stores row is hidden when the user is in business mode. A back
 * callback finishes the activity and is removed again in onDestroy. Each onResume rereads the user
 * settings through the view model's repository to refresh the payment row's expired-payment
 * breadcrumb.
 */
package com.app.tgtg.activities.tabmorestuff.settings

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.settings.AppSettings as AppSettings2
import app.databinding.MenuBinding
import com.app.tgtg.R
import app.sheet.ServerPickerPopup
import app.bottomsheet.MultiClickListener
import com.app.tgtg.activities.BaseActivity
import app.settings.nav.LogoutDialogAction
import app.settings.nav.OpenSolbeNiaAction
import app.settings.nav.OpenNotificationSettingsAction
import app.settings.nav.OpenPaymentDetailAction
import app.settings.nav.OpenProfileAction
import uiutils.finishActivity
import app.ui.util.ViewUtils.setStatusBarColor
import app.order.db.UserDataManager
import viewext.setClickAction

/**
 * Activity for settings access.
 */
class SettingsActivity : BaseActivity() {
  val viewModel: SettingsViewModel by viewModels()

  /**
   * The callback is enabled as soon as it is built, so system back finishes this activity for as
   * long as the callback stays registered.
   */
  private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      finishActivity()
    }
  }

  private lateinit var binding: MenuBinding

  companion object {
    const val INITIAL_VALUE = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding must be set here because onResume reads it, and a lateinit read before this
    // point throws UninitializedPropertyAccessException.
    binding = MenuBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setStatusBarColor(window, this, R.color.neutral_10)
    // The callback is added without a lifecycle owner, so the dispatcher keeps it until onDestroy
    // removes it by hand.
    onBackPressedDispatcher.addCallback(backCallback)

    binding.toolbar.titleView.setText(R.string.me_menu_tab_title_settings)

    // Unlocked stores are hidden in business mode
    binding.unlockedStoresItem.isVisible =
      !AppSettings2.settings.getBoolean("isBusinessMode", UserDataManager.getUserSettings().isBusiness)

    ServerPickerPopup(this, binding.versionText)

    binding.versionText.text = "23.4.3 (10607)"
    binding.toolbar.backButton.setOnClickListener(MultiClickListener(15, this))

    // Set item action
    binding.myProfileItem.setClickAction(OpenProfileAction(this))
    binding.paymentItem.setClickAction(OpenPaymentDetailAction(this))

    binding.notificationsItem.setClickAction(OpenNotificationSettingsAction(this))
    binding.unlockedStoresItem.setClickAction(OpenSolbeNiaAction(this))
    binding.logoutItem.setClickAction(LogoutDialogAction(this))

    // Insets
    applyPadding(binding.toolbar.container, binding.versionText)
  }

  override fun onDestroy() {
    backCallback.remove()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // The breadcrumb is read on every resume, not once in onCreate, so it shows the current
    // payment state after the user returns from another screen.
    binding.paymentItem.setExpiredPaymentBreadcrumb(
      viewModel.userRepository.getUserSettings().hasExpiredPaymentMethods,
    )
  }
}
