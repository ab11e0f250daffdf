/*
 * Shows the invite-friends screen: a toolbar, three FAQ entries in a collapsible panel, and a
 * horizontal snapping list of coupons filled by CouponAdapter. Referral data comes from
 * fetchDataCoroutine in the view model's scope, or from the response stored in AppSettings when
 * the saved state says the screen was opened from "MePage". ReferralResponseHandler,
 * LoadingStateHandler and ErrorHandler react to the view model's LiveData. Tapping a coupon builds
 * a long link with the code, asks Firebase Dynamic Links to shorten it, and hands the message to
 * shareInvite, which opens the share sheet with a broadcast to ShareCouponReceiver as the callback
 * for the chosen target.
 */
package com.app.tgtg.activities.tabmorestuff.invitefriends

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bottomsheet.MultiClickListener
import app.databinding.InviteFriendsBinding
import app.events.Event
import app.invitefriends.HiltInviteFriendsActivity as BaseInviteActivity
import app.invitefriends.CouponAdapter
import app.invitefriends.CouponClickCallback
import app.invitefriends.ErrorHandler
import app.invitefriends.fetchDataCoroutine
import app.invitefriends.LoadingStateHandler
import app.invitefriends.ReferralResponseHandler
import app.itemview.ClickActionListener
import app.events.observeEvent
import app.settings.AppSettings
import app.sheet.FaqItemView
import app.sheet.LoadingPopup
import app.ui.util.ViewUtils
import app.analytics.AnalyticsEvent
import com.app.tgtg.R
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.component2
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import androidx.core.view.isVisible
import app.order.db.AppSettingsManager
import util.CoroutineUtils

class InviteFriendsActivity() : BaseInviteActivity(), CouponClickCallback {
    /**
     * Created on first use, so the showing check in onDestroy builds the popup if nothing else has
     * touched it yet.
     */
    val loadingPopup: LoadingPopup by lazy { LoadingPopup(this) }

    val viewModel: InviteFriendsViewModel by viewModels()
    lateinit var binding: InviteFriendsBinding
    lateinit var adapter: CouponAdapter

    /**
     * Enabled from the start and registered in onCreate, so every back press closes the activity
     * with animation instead of the default back handling.
     */
    private val localBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ViewUtils.closeActivity(this@InviteFriendsActivity, animate = true)
        }
    }

    /**
     * Called by CouponAdapter through CouponClickCallback with the tapped coupon's code, which is
     * embedded in the long link.
     */
    override fun onCouponCodeClick(couponCode: String) {
        val inviteLongLink = "https://links.example/?link=https://share.example/campaign/code/$couponCode&apn=com.app.tgtg&isi=APP_STORE_ID&ibi=IOS_BUNDLE_ID".toUri()
        // Shortening is asynchronous, so sharing happens only inside one of the two listeners
        // below.
        val dynamicLink =
            Firebase.dynamicLinks.shortLinkAsync { longLink = inviteLongLink }
        // Shared by both outcomes so the message is built the same way: the coupon code and the
        // link's string fill the message resource's placeholders in that order.
        fun share(link: Any?) {
            shareInvite(
                String.format(
                    getString(R.string.referral_share_message_with_coupon),
                    couponCode,
                    link.toString()
                ),
                getString(R.string.referral_share_subject_with_coupon)
            )
        }
        // Only the short link is used; the second destructured component is ignored.
        dynamicLink.addOnSuccessListener { (shortLink, flowChartLink) ->
            share(shortLink)
        }.addOnFailureListener {
            // Without a short link, the long link is shared instead.
            share(inviteLongLink)
        }
    }

    protected override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the view setup below, which reaches every view through it.
        binding = InviteFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.setStatusBarColor(window, this, R.color.blue_20)

        onBackPressedDispatcher.addCallback(localBackPressedCallback)

        observeLiveData()

        with(binding) {
            ivToolbarBack.setOnClickListener(ClickActionListener(6, this@InviteFriendsActivity))
            btnInviteFriend.setOnClickListener(MultiClickListener(11, this@InviteFriendsActivity))
            // Passes the terms URL from the loaded app settings; if settings are null, a null URL
            // is handed to openWebView.
            tvFaqSeeTerms.setOnClickListener { CoroutineUtils.openWebView(this@InviteFriendsActivity, "termsAndConditionsUserReferral", AppSettingsManager.instance.settings?.termsUrl, R.string.invite_friends_see_full_terms, true) }
            // The header only toggles the container's visibility; its FAQ entries are added
            // further down.
            expandableFixedView.setOnClickListener { faqItemView.isVisible = !faqItemView.isVisible }
        }
        with(binding) {
            tvToolbarTitle.text =
                getString(R.string.invite_friends_send_voucher_title)
        }
        with(binding) {
            val linearLayout = faqItemView
            // Cleared first so the container holds exactly the three entries added next, whatever
            // the layout put in it.
            linearLayout.removeAllViews()
            linearLayout.addView(
                FaqItemView(
                    R.drawable.gfx_invite_friends_faq_new,
                    this@InviteFriendsActivity,
                    getString(R.string.invite_friends_faq_new_customers_title),
                    getString(R.string.invite_friends_faq_new_customers_message)
                )
            )
            linearLayout.addView(
                FaqItemView(
                    R.drawable.gfx_invite_friends_faq_world,
                    this@InviteFriendsActivity,
                    getString(R.string.invite_friends_faq_share_within_country_title),
                    getString(R.string.invite_friends_faq_share_within_country_message)
                )
            )
            linearLayout.addView(
                FaqItemView(
                    R.drawable.gfx_invite_friends_faq_voucher,
                    this@InviteFriendsActivity,
                    getString(R.string.invite_friends_faq_see_impact_title),
                    getString(R.string.invite_friends_faq_see_impact_message)
                )
            )
            // The activity itself receives coupon taps through onCouponCodeClick.
            adapter = CouponAdapter(this@InviteFriendsActivity)

            voucherList.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(
                    this@InviteFriendsActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // Settles the child nearest the centre of the horizontal list there after a scroll
                // or fling.
                androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(this)
            }
            voucherList.adapter = adapter
        }
        // A missing "openedFrom" value also counts as not from the Me page and starts a fetch.
        if (viewModel.savedStateHandle.get<String>("openedFrom") != "MePage") {
            val inviteViewModel = viewModel
            // Set before launching so the loading observer sees the flag while fetchDataCoroutine
            // runs.
            inviteViewModel.loadingState.value = true
            inviteViewModel.viewModelScope.launch { fetchDataCoroutine(inviteViewModel) }
        } else {
            // Opened from the Me page: reuse the stored referral response
            viewModel.referralResult.value = Event(AppSettings.getUserReferralResponse())
        }
        applyToolbarInsets()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Dismisses the popup only while it shows, so an open popup does not outlive the activity.
        if (loadingPopup.showing) {
            loadingPopup.dismissPopup()
        }
        // Detaches the back callback registered in onCreate.
        localBackPressedCallback.remove()
    }

    /**
     * The two result streams hold Event wrappers and go through observeEvent; loading is the
     * read-only view of loadingState.
     */
    private fun observeLiveData() {
        viewModel.referralResult.observeEvent(
            this,
            ReferralResponseHandler(this)
        )

        viewModel.loading.observe(this, LoadingStateHandler(this))

        viewModel.vouchersResult.observeEvent(
            this,
            ErrorHandler(this)
        )
    }

    fun shareInvite(message: String, subject: String) {
        // Logged before the share sheet opens, so it counts share attempts, not completed shares.
        viewModel.eventTracker.logEvent2(AnalyticsEvent.ACTION_SEND_INVITE)

        val intent = Intent(this, ShareCouponReceiver::class.java)
        val pendingIntent: PendingIntent
        // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE from API 31
        pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            // Both branches use request code 300 for the same ShareCouponReceiver intent, so they
            // address one PendingIntent.
            PendingIntent.getBroadcast(this, 300, intent, 167772160)
        } else {
            PendingIntent.getBroadcast(this, 300, intent, 134217728)
        }
        // From API 22 the chooser gets the broadcast's IntentSender, so ShareCouponReceiver hears
        // which target the user picks; older versions get a plain chooser with no callback.
        if (Build.VERSION.SDK_INT >= 22) {
            ViewUtils.dpToPx(48)
            ViewUtils.dpToPx(10)
            val copyIntent = Intent(Intent.ACTION_SEND)
            // Plain text type, so any app that accepts shared text is offered.
            copyIntent.type = "text/plain"
            copyIntent.putExtra(
                Intent.EXTRA_TEXT, message
            )
            copyIntent.putExtra(
                Intent.EXTRA_SUBJECT, subject
            )
            copyIntent.flags = 1
            startActivity(
                Intent.createChooser(
                    copyIntent,
                    "",
                    pendingIntent.getIntentSender()
                )
            )
            // Returns so the older-version path below does not open a second chooser.
            return
        }
        ViewUtils.dpToPx(48)
        ViewUtils.dpToPx(10)
        val copyIntent2 = Intent(Intent.ACTION_SEND)
        copyIntent2.type = "text/plain"
        copyIntent2.putExtra(
            Intent.EXTRA_TEXT, message
        )
        copyIntent2.putExtra(
            Intent.EXTRA_SUBJECT, subject
        )
        copyIntent2.flags = 1
        startActivity(Intent.createChooser(copyIntent2, ""))
    }

    /** The same as [shareInvite], for the invite button's click handler. */
    fun shareReferral(message: String, subject: String) = shareInvite(message, subject)

    companion object {
        const val UNUSED_ZERO_FLAG = 0
    }
}
