/*
 * Dispatches a view click to one of fifteen actions chosen by kind, and each action casts target
 * to the type it needs. The actions share an item link, skip onboarding, open the sort sheet,
 * report a favorite change, go back, open terms pages, show a consumer or cancel a dialog. Kind
 * and target must be paired at construction, because a mismatch only shows up as a
 * ClassCastException when the view is clicked. Any kind outside 0 to 13, negative values included,
 * falls through to cancelling a CancelableDialog.
 */
package app.itemview

import android.widget.Toast
import app.analytics.AnalyticsEvent
import app.dialog.CancelableDialog
import app.favorites.FavoriteItemHolder
import app.solbenia.SelsaVioItemView
import app.sheet.FeedbackBottomSheet
import app.sheet.SortByBottomSheetFragment
import app.ui.main.BrowseNavigator
import app.ui.main.UpdatePageTitleAction
import app.ui.util.ViewUtils
import util.CoroutineUtils
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity
import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.braze.ui.inappmessage.views.InAppMessageModalView
import onboarding.OnboardingFragment

// The kind selects which target type handles the click.
class ClickActionListener(private val kind: Int, private val target: Any) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val activity = target as ItemViewActivity
                // Does nothing while the view model has no item; otherwise it logs the share start
                // and sends the link through a system chooser with an empty title.
                activity.viewModel.item.value?.let { itemZero ->
                    activity.viewModel.analytics.logEvent(AnalyticsEvent.ACTION_SHARE_ITEM_INITIATED)
                    ViewUtils.dpToPx(48)
                    ViewUtils.dpToPx(10)
                    // The link is a fixed prefix followed by the item id and a trailing slash.
                    val url = "https://share.shop.example/item/" + itemZero.information.itemId + "/"
                    val shareIntent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(android.content.Intent.EXTRA_TEXT, url)
                            flags = android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                        }
                    activity.startActivity(android.content.Intent.createChooser(shareIntent, ""))
                }
            }
            1 -> {
                val fragment = target as OnboardingFragment
                // Logs the skip with the fragment's screen name as Source before ending onboarding
                // and finishing the host activity; requireActivity throws if the fragment is no
                // longer attached.
                fragment.eventTrackingManager.logEventWithValue(
                    AnalyticsEvent.ACTION_SKIP_ONBOARDING,
                    "Source",
                    fragment.getScreenName(),
                )
                fragment.loginViewModel.skipOnboarding()
                fragment.requireActivity().finish()
            }
            2 -> {
                val navigator = target as BrowseNavigator
                SortByBottomSheetFragment().apply {
                        // The sheet reports the chosen sort to an UpdatePageTitleAction bound to
                        // this navigator, and the tag names the sheet in the parent fragment
                        // manager.
                        onSortSelected = UpdatePageTitleAction(navigator)
                        show(navigator.parentFragmentManager, "SortByBottomSheetFragment")
                    }
                navigator.searchViewModel.run {
                    analyticsTracker.logEvent(AnalyticsEvent.ACTION_LIST_SORTBY_TAPPED)
                }
            }
            3 -> {
                val holder = target as FavoriteItemHolder
                // Passes whatever item the holder has at click time, not one captured when the
                // listener was built.
                holder.itemChangedCallback.onItemChanged(holder.item)
            }
            4 -> {
                val activity = target as ManufacturerItemDetailsActivity
                // Clears the loading flag before going back.
                activity.viewModel.loadingLiveData.value = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // Target must be a no-argument function; only Function0 is checked at runtime, because
            // the Unit return type is erased.
            5 -> (target as Function0<Unit>).invoke()
            6 -> {
                val activity = target as InviteFriendsActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                val activity = target as LegalActivity
                // Without a network the page is not opened, and a short toast asks the user to try
                // again later.
                if (ViewUtils.isNetworkAvailable(activity)) {
                    CoroutineUtils.openWebView(
                        activity,
                        "termsAndConditions",
                        activity.viewModel.settingsRepository.getAppSettings().termsUrl,
                        R.string.webview_terms_and_condition_title,
                    )
                } else {
                    Toast.makeText(activity, activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                val activity = target as TrackingConsentActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }
            9 -> {
                val storeView = target as SelsaVioItemView
                // A null item makes the click do nothing.
                storeView.item?.let { storeView.onShowConsumer.accept(it) }
            }
            10 -> {
                val activity = target as VoucherClaimedActivity
                activity.viewModel.run {
                    // The terms tap is logged whether or not the page can then be opened.
                    analyticsTracker.logEvent(AnalyticsEvent.ACTION_SEE_C2C_TERMS)
                }
                if (ViewUtils.isNetworkAvailable(activity)) {
                    CoroutineUtils.openWebView(
                        activity,
                        "termsAndConditionsUserReferral",
                        activity.viewModel.settingsRepository.getAppSettings().userReferralTermsUrl,
                        R.string.invite_friends_see_full_terms,
                        true,
                    )
                } else {
                    Toast.makeText(activity, activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
                }
            }
            // Clicks on kinds 11 and 13 are ignored while the callback or the clickable view is
            // null.
            11 -> (target as DiscoverLocationView).onDiscoverClick?.invoke()
            12 -> (target as FeedbackBottomSheet).setRating(FeedbackRating.NEUTRAL)
            13 -> (target as InAppMessageModalView).messageClickableView?.performClick()
            else -> (target as CancelableDialog).cancel()
        }
    }
}
