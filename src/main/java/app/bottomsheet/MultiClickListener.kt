/*
 * One click listener class serves many screens. The constructor's integer picks a branch, and the
 * target is cast to the class that branch expects, so pairing a type with a target of another
 * class throws a ClassCastException on click. Most branches forward to a method of the target or
 * its view model. Others build share intents, a consent detail dialog or the checkout sheet. The
 * private extensions at the end map the names used in the branches onto the screens' own members.
 */
package app.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmorestuff.settings.SettingsActivity
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.support.RefundType
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import app.privacy.PrivacyDetailsResponse as ConsentDetails
import consentdata.NecessaryCompanies
import app.sheet.FeedbackBottomSheet as FeedbackDialogFragment
import app.sheet.InstagramShareSheet as PermissionExplanationDialog
import androidx.fragment.app.DialogFragment as RatingDialogFragment
import iteminfo.ItemInfoAdapter
import util.CoroutineUtils as Navigator
import onboarding.OnboardingFragment
import options.SelectableOption
import app.cookies.CookiesDetailDialog as CookiesDetailFragment
import app.cookies.CookiesDialogFragment as TrackingConsentFragment
import textfield.ClearTextDelegate
import app.analytics.AnalyticsEvent as TrackingEvent
import app.ui.util.ViewUtils
import kotlin.jvm.functions.Function0
import com.app.tgtg.activities.main.MainActivityViewModel
import app.events.Event
import com.app.tgtg.activities.tabmorestuff.legal.LegalViewModel

/**
 * Both values are fixed at construction, so each view gets its own instance for its action and
 * target.
 */
class MultiClickListener(
    private val type: Int,
    private val target: Any,
) : View.OnClickListener {

    // type selects the click action, target is the object that action works on
    override fun onClick(view: View?) {
        // Any value outside 0 to 22, negatives included, lands in the last branch, which expects a
        // ClearTextDelegate.
        when (type) {
            // This is the same step call as PurchaseLimitClickListener type 0, which goes to step
            // 1 instead.
            0 -> {
                (target as EmbeddedCheckoutDialogFragment).showStep(2)
            }
            1 -> {
                val itemViewActivity = target as ItemViewActivity
                itemViewActivity.getViewModel().shouldShowPopup = false
                itemViewActivity.trackCheckoutSource("Pre_Purchase_Popup")
                // This throws if the item LiveData has no value yet.
                val item = itemViewActivity.getViewModel().item.value!!
                // The saved-state lookups return null for a missing key, so the sheet can get a
                // null entry source or filler type. The sheet is shown under the tag CHECKOUT with
                // a fixed return URL.
                EmbeddedCheckoutDialogFragment.newInstance(
                    item,
                    itemViewActivity.getViewModel().savedStateHandle.get<String>("enter_from"),
                    "adyencheckout://itemview.shop.example",
                    itemViewActivity.getViewModel().savedStateHandle.get<String>("fillerType")
                )
                    .show(itemViewActivity.supportFragmentManager, "CHECKOUT")
            }
            2 -> {
                // The details name the basic data collection category with its header, its
                // description and two necessary companies.
                val consentFragment = target as TrackingConsentFragment
                val mainAndfunctional = ConsentDetails(
                    "BASIC_DATA_COLLECTION",
                    R.string.privacy_tracking_consent_technically_necessary_header,
                    R.string.privacy_tracking_consent_technically_necessary_detail_description,
                    listOf(NecessaryCompanies.basicDataCompany(), NecessaryCompanies.basicDataPartner())
                )
                val bundle = Bundle()
                // The detail dialog reads its content from the Parcelable stored under the key
                // Details.
                bundle.putParcelable("Details", mainAndfunctional)
                val cookieFrag = CookiesDetailFragment()
                cookieFrag.arguments = bundle
                // The dialog goes to the consent fragment's child fragment manager, so it is
                // managed together with that fragment.
                cookieFrag.show(consentFragment.childFragmentManager, "Cookies Detail Fragment")
            }
            3 -> {
                val onboardingFragment = target as OnboardingFragment
                // The order is: track completion, update the login view model, then finish the
                // host activity. requireActivity throws if the fragment is no longer attached.
                onboardingFragment.eventTrackingManager.track(TrackingEvent.ACTION_ONBOARDING_COMPLETED)
                onboardingFragment.loginViewModel.onOnboardingCompleted()
                onboardingFragment.requireActivity().finish()
            }
            4 -> {
                val mainAc = target as MainActivity
                // onActionClicked posts Event(true) to the main view model's booleanResult; see
                // the extension below.
                mainAc.getViewModel().onActionClicked()
            }
            5 -> {
                val manufacturerViewActivity = target as ManufacturerItemDetailsActivity
                // A null item makes this branch do nothing.
                val itemData = manufacturerViewActivity.getViewModel().item.value as Item?

                itemData?.let { item ->
                    val itemModel: ItemViewViewModel = manufacturerViewActivity.getViewModel()
                    itemModel.eventTrackingManager.track(TrackingEvent.ACTION_SHARE_ITEM_INITIATED)
                    ViewUtils.dpToPx(48)
                    ViewUtils.dpToPx(10)
                    // The item id and /delivery are appended to the share base, so id 42 gives a
                    // link ending in /item/42/delivery.
                    val shareUrl = "https://share.shop.example/item/" + item.information.itemId + "/delivery"

                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                    sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // The chooser has an empty title and lets the user pick the app that receives
                    // the plain-text link.
                    val shareIntent = Intent.createChooser(sendIntent, "")
                    manufacturerViewActivity.startActivity(shareIntent)
                }
            }
            6 -> {
                val itemInfoAdapt = target as ItemInfoAdapter
                // Nothing happens when the adapter has no listener set.
                itemInfoAdapt.listener?.onItemInfoClicked(itemInfoAdapt.itemInfo)
            }
            7 -> {
                val mnfInfoActivity = target as ManufacturerAboutActivity
                // This throws if the binding is null, then moves the pager one page forward.
                val viewPager = mnfInfoActivity.binding!!.aboutViewPager
                viewPager.currentItem = viewPager.currentItem + 1
            }
            8 -> {
                // The target may be any function that takes no arguments; its return value is
                // discarded.
                val interceptOnClickListener = target as Function0<*>
                interceptOnClickListener.invoke()
            }
            9 -> {
                Navigator.navigateHome((target as OrderActivity), false)
            }
            10 -> {
                val socialIntegration = target as AutoRefundActivity
                // The refund goes back to the original payment method.
                socialIntegration.selectRefundType(RefundType.ORIGINAL_PAYMENT)
            }
            11 -> {
                val inviteFriendsActivity = target as InviteFriendsActivity
                // The share base fills the placeholder in the referral message. The message and
                // subject reach shareInvite through the extension below.
                val shareText = String.format(inviteFriendsActivity.getString(R.string.referral_share_message), "https://share.shop.example/")
                val sharingSubject = inviteFriendsActivity.getString(R.string.referral_share_subject)
                inviteFriendsActivity.shareReferral(shareText, sharingSubject)
            }
            12 -> {
                val legalActivity = target as LegalActivity

                // Without a network the terms page is not opened, and a short toast asks the user
                // to try again later.
                if (ViewUtils.isNetworkAvailable(legalActivity)) {
                    // The manufacturer terms URL comes from the repository's app settings and
                    // opens under the legal delivery-conditions title.
                    Navigator.openWebPage(
                        legalActivity,
                        "termsAndConditionsManufacturer",
                        legalActivity.getViewModel().repository.getAppSettings().manufacturerTermsUrl,
                        R.string.me_menu_tab_title_legal_delivery_conditions,
                        true
                    )
                } else {
                    Toast.makeText(
                        legalActivity,
                        legalActivity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            13 -> {
                val privacyActionActivity = target as PrivacyActionActivity
                // Going through the back dispatcher lets any enabled back callbacks run before the
                // default back behaviour.
                privacyActionActivity.onBackPressedDispatcher.onBackPressed()
            }
            14 -> {
                val loyalCardView = target as LoyaltyCardView
                loyalCardView.onCardClicked()
            }
            15 -> {
                val settingsActivity = target as SettingsActivity
                // This uses the same back handling as type 13.
                settingsActivity.onBackPressedDispatcher.onBackPressed()
            }
            16 -> {
                val selectableOption = target as SelectableOption
                // The option's own value is passed to its onSelect consumer.
                selectableOption.onSelect.accept(selectableOption.option)
            }
            17 -> {
                val notifSettingsActivity = target as NotificationSettingsActivity
                // This uses the same back handling as types 13 and 15.
                notifSettingsActivity.onBackPressedDispatcher.onBackPressed()
            }
            18 -> {
                val permissionExplanationDialogFragment = target as PermissionExplanationDialog
                // The sheet is dismissed first, then onContinue runs, which the extension below
                // maps to onStoryPicked.
                permissionExplanationDialogFragment.dismiss()
                permissionExplanationDialogFragment.onContinue.run()
            }
            19 -> {
                val ratingDialogFragment = target as RatingDialogFragment
                // This closes the dialog object directly rather than calling the fragment's
                // dismiss; a null dialog means nothing happens.
                ratingDialogFragment.dialog?.dismiss()
            }
            20 -> {
                val trackUserFeedback = target as FeedbackDialogFragment
                // This sets the rating to HAPPY through setRating; see onRatingSelected below.
                trackUserFeedback.onRatingSelected(FeedbackRating.HAPPY)
            }
            21 -> {
                (target as DefaultInAppMessageViewWrapper).createClickListener().onClick(view)
            }
            22 -> {
                // The currently shown in-app message is hidden only when the manager is set to
                // dismiss on clicks outside the modal.
                BrazeInAppMessageManager.getInstance().run { if (doesClickOutsideModalViewDismissInAppMessageView) hideCurrentlyDisplayingInAppMessage(true) }
            }
            else -> {
                val searchViewHolder = target as ClearTextDelegate
                // Nothing happens without an edit text. If the edit text's text is null, the clear
                // is skipped but onTextCleared is still called.
                searchViewHolder.editText?.let {
                    it.text?.clear()
                    searchViewHolder.onTextCleared()
                }
            }
        }
    }
}

/** The screens' view models as the click kinds above reach them. */
private fun ItemViewActivity.getViewModel(): ItemViewViewModel = viewModel

private fun MainActivity.getViewModel(): MainActivityViewModel = viewModel

/**
 * Both item screens return ItemViewViewModel, so types 1 and 5 read item from the same model type.
 */
private fun ManufacturerItemDetailsActivity.getViewModel(): ItemViewViewModel = viewModel

private fun LegalActivity.getViewModel(): LegalViewModel = viewModel

/** The feedback sheet's happy button rates in place. */
private fun FeedbackDialogFragment.onRatingSelected(rating: FeedbackRating) = setRating(rating)

/** The checkout sheet for an item opened from a bucket: its filler type goes along. */
private fun EmbeddedCheckoutDialogFragment.Factory.newInstance(
    item: Item?,
    enterFrom: String?,
    returnUrl: String,
    fillerType: String?
): EmbeddedCheckoutDialogFragment = newInstanceWithFiller(item, enterFrom, returnUrl, fillerType)

/**
 * Type 5 tracks its share event through the view model's analytics.
 */
private val ItemViewViewModel.eventTrackingManager
    get() = analytics

/** The invite screen's share of the referral message. */
private fun InviteFriendsActivity.shareReferral(message: String, subject: String) = shareInvite(message, subject)

/** The story pick of the share sheet is what runs once the sheet is closed. */
private val PermissionExplanationDialog.onContinue: Runnable
    get() = onStoryPicked

/** Tapping the loyalty card opens its info dialog, as its info button does. */
private fun LoyaltyCardView.onCardClicked() = showInfoDialog()

/** The main screen's action button: the screen refreshes its content, as after the splash. */
private fun MainActivityViewModel.onActionClicked() = booleanResult.postValue(Event(true))
