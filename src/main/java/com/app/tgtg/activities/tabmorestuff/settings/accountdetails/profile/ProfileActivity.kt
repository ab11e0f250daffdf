/*
 * Shows the account details screen, built by inflating profile_view by hand, finding each required
 * child and assembling a SideMenuBinding from them. onStart copies the repository's current user
 * into the view model's LiveData. The observer set in onCreate then formats the name, email, phone
 * and country into the subtitles of the rows. onResume refreshes the email breadcrumb. The rows
 * start edit or delete actions, and activityResultLauncher shows a success snackbar when a
 * launched screen returns result 1338.
 */
package com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.databinding.SideMenuBinding
import app.databinding.ToolbarBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.customview.MenuItemView
import app.sheet.SnackbarHelper
import app.profile.BaseProfileActivity
import profilemenu.DeleteAccountAction
import profilemenu.EditCountryAction
import profilemenu.EditEmailAction
import profilemenu.EditNameAction
import profilemenu.EditPhoneAction
import uiutils.finishActivity
import app.ui.util.ViewUtils.setStatusBarColor
import app.user.UserDetailType
import viewext.setClickAction
import androidx.viewbinding.ViewBindings as ChildViewFinder
import java.util.Locale

class ProfileActivity : BaseProfileActivity() {
  private val viewModel: ProfileViewModel by viewModels()

  private val backCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      finishActivity()
    }
  }

  private lateinit var binding: SideMenuBinding

  /**
   * The launcher is registered in a property initializer, so registration happens before the
   * activity starts, as registerForActivityResult requires. Only result code 1338 shows the
   * snackbar, and every other code is ignored.
   */
  val activityResultLauncher =
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
    ) { res ->
      if (res.resultCode == 1338) {
        SnackbarHelper(this).apply {
          setMessageRes(R.string.privacy_request_data_snackbar_success)
          marginsSource = this@ProfileActivity
          show()
        }
      }
    }

  companion object {
    const val INITIAL_VALUE = 0

    @JvmStatic
    fun openEditData(context: ProfileActivity, userDetailType: UserDetailType?) {
      // A null userDetailType is still put under "DATA", so EditDataActivity then reads a null
      // extra.
      val intent = Intent(context, EditDataActivity::class.java).apply {
        putExtra("DATA", userDetailType)
      }
      context.startActivity(intent)
      // This is called right after startActivity so that the slide animations apply to this
      // launch.
      context.overridePendingTransition(
        R.anim.slide_in_from_right_to_left,
        R.anim.slide_out_from_right_to_left,
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val contentView = layoutInflater.inflate(R.layout.profile_view, null, false)

    // Looks up a required child view and fails with its resource name when it is missing
    fun <T : View> requireChildView(id: Int): T {
      // The cast is not checked at runtime, so a view of the wrong class fails at the caller's
      // typed assignment. A missing view throws the NullPointerException that names the resource.
      @Suppress("UNCHECKED_CAST")
      return ChildViewFinder.findChildViewById(contentView, id) as T?
        ?: throw NullPointerException(
          "Missing required view with ID: " + contentView.resources.getResourceName(id),
        )
    }

    val miCountry = requireChildView<MenuItemView>(R.id.miCountry)
    val miDeleteAccount = requireChildView<MenuItemView>(R.id.miDeleteAccount)
    val miEmail = requireChildView<MenuItemView>(R.id.miEmail)
    val miName = requireChildView<MenuItemView>(R.id.miName)
    val miPhoneNumber = requireChildView<MenuItemView>(R.id.miPhoneNumber)
    val nestedScrollView = requireChildView<ScrollView>(R.id.svMenuItems)
    val toolbar = requireChildView<View>(R.id.toolbar)

    // The arguments are positional and must follow SideMenuBinding's parameter order. The
    // LinearLayout cast fails if the root of profile_view is a different view type.
    binding = SideMenuBinding(
      contentView as LinearLayout,
      miCountry,
      miDeleteAccount,
      miEmail,
      miName,
      miPhoneNumber,
      nestedScrollView,
      ToolbarBinding.bind(toolbar),
    )
    // The same inflated view becomes the content, so the views held by the binding are the ones
    // shown on screen.
    setContentView(contentView)

    onBackPressedDispatcher.addCallback(backCallback)

    // The observer runs each time onStart sets a new value. It reads value again instead of using
    // the lambda argument.
    viewModel.getUserData().observe(this) {
      // A null or blank name shows the lowercased optional label in brackets, so a label
      // "Optional" is shown as "(optional)".
      binding.supportItem.setSubTitle(
        if (viewModel.getUserData().value?.name.isNullOrBlank()) {
          "(${resources.getString(R.string.profile_edit_name_optional).lowercase(Locale.getDefault())})"
        } else {
          viewModel.getUserData().value?.name
        },
      )
      binding.favoritesItem.setSubTitle(viewModel.getUserData().value?.email)
      val userData = viewModel.getUserData()
      // The user's own phone country code is used first, and the repository's suggestion is the
      // fallback. Plus signs are removed from both parts before a single "+" is added in front.
      // For example, code "+44" and number "7700900123" become "+447700900123", which is then
      // formatted for countryIso. With no phone number the subtitle is empty.
      val phoneNumber = if (userData.value?.phoneNumber != null) {
        val phoneCountryCode =
          userData.value?.phoneCountryCode ?: viewModel.userRepository.getUserSettings().phoneCountryCodeSuggestion
        PhoneNumberUtils.formatNumber(
          "+" + (phoneCountryCode?.replace("+", "") ?: "") + userData.value?.phoneNumber!!.replace("+", ""),
          userData.value?.countryIso,
        )
      } else {
        ""
      }
      binding.logoutItem.setSubTitle(
        phoneNumber,
      )

      // A null countryIso leaves the subtitle null. Any exception from the lookup or from Locale
      // shows country_unknown instead.
      val country = try {
        viewModel.userRepository.getCurrentUser().countryIso?.let {
          Locale(
            "",
            it,
          ).displayCountry
        }
      } catch (e: Exception) {
        getString(R.string.country_unknown)
      }
      binding.accountItem.setSubTitle(
        country,
      )
    }

    binding.toolbarBinding.titleView.setText(
      getString(R.string.me_menu_tab_title_settings_account_details),
    )

    // Business users never see ordersItem. The setting is read only once, when the activity is
    // created.
    binding.ordersItem.isVisible =
      !viewModel.userRepository.getUserSettings().isBusiness

    binding.supportItem.setClickAction(EditNameAction(this))
    binding.favoritesItem.setClickAction(EditEmailAction(this))
    binding.logoutItem.setClickAction(EditPhoneAction(this))
    binding.accountItem.setClickAction(EditCountryAction(this))
    // This goes through the dispatcher, so the toolbar button and system back both reach
    // backCallback.
    binding.toolbarBinding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    binding.ordersItem.setClickAction(DeleteAccountAction(this))

    setStatusBarColor(window, this, R.color.neutral_10)

    applyPadding(binding.toolbarBinding.container, binding.scrollView)
  }

  override fun onDestroy() {
    backCallback.remove()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()

    // The breadcrumb shows when the email is unverified or an email change request is pending.
    binding.favoritesItem.setEmailBreadcrumb(
      !viewModel.userRepository.getUserSettings().isUserEmailVerified ||
        viewModel.userRepository.getUserSettings().hasActiveEmailChangeRequest,
    )
  }

  override fun onStart() {
    super.onStart()
    // Setting the value on the main thread here triggers the observer, so the rows refresh
    // whenever the screen becomes visible again.
    viewModel.getUserData().value = viewModel.userRepository.getCurrentUser()
  }
}
