/*
 * Shows one donation item and opens its checkout. onCreate takes the item from the "donation"
 * extra or fetches it by "itemId" through the view model, fills the logo, title and description,
 * and wires the positive button to an embedded checkout sheet. Activity results, new intents and
 * Venmo callbacks are all routed to whichever payment fragment carries the
 * "EmbeddedPaymentFragment" tag, so that tag links the resumed payment sheet to every callback.
 * After the first layout, the bottom bar slides up after a delay, showing its layout when the
 * slide starts and its shadow when it ends.
 */
package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import app.sheet.ErrorViewFragment
import app.sheet.WaitForThirdPartyDialog
import app.events.EventSubscriber
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.settings.AppSettings as AppSettings2
import app.ui.util.AnimationCallbacks
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.donations.DonationViewModelGetItem
import app.inappupdate.InAppUpdateActivity
import app.checkout.ItemActionListener
import app.bottomsheet.EmbeddedCheckoutDialogFragment
import app.bottomsheet.PaymentFragment
import com.app.tgtg.activities.BaseActivity
import extensions.applyInsets
import app.ui.extensions.onClick

class DonationActivity : BaseActivity(),
    ErrorViewFragment.ErrorListener,
    WaitForThirdPartyDialog.ProviderCallback,
    ItemActionListener, VenmoListener {

    /**
     * Holds the donation item read by showDonation and the checkout button; on the itemId path,
     * showDonation runs only after the fetch reports success.
     */
    private val viewModel: DonationViewModel by viewModels()
    /**
     * When other activities sit below this one in the task, finishing returns to them. When this
     * is the task root, finishing would leave the app, so the main screen is launched on the
     * discover tab with the task cleared instead. Either way the slide transition is applied.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isTaskRoot) {
                finish()
            } else {
                MainActivityLauncher(this@DonationActivity).apply {
                    destination = MainActivityLauncher.Destination.DISCOVER
                    clearTask = true
                }.launch()
            }
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donation_view)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Only one source of the item is used, and "donation" wins over "itemId". With neither
        // extra, a generic error is shown and the activity finishes before any view, subscriber or
        // analytics setup runs.
        when {
            intent.hasExtra("donation") -> {
                // The extra must hold a non-null Item, or the !! throws.
                viewModel.donation = intent.getParcelableExtra<Item>("donation")!!
            }
            intent.hasExtra("itemId") -> {
                val model = viewModel
                val itemId = intent.getStringExtra("itemId")!!
                // Runs in the view model's scope; the views are filled only when the result
                // reports success, so a failed fetch leaves them empty.
                model.viewModelScope.launch {
                    if (DonationViewModelGetItem(model, itemId).isSuccess) showDonation()
                }
            }
            else -> {
                Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                finishAfterTransition()
                return
            }
        }

        // Defaults to false when the extra is absent.
        val resumingFundraisingPayment = intent.getBooleanExtra("resumePaymentFlow", false)

        // setup UI
        findViewById<ImageButton>(R.id.ibBack).onClick { onBackPressedDispatcher.onBackPressed() }
        // Each tap shows a new checkout dialog tagged "CHECKOUT" for the current donation. Because
        // donation is lateinit, a tap before it is set throws.
        findViewById<Button>(R.id.btnPositive).onClick {
            EmbeddedCheckoutDialogFragment.newInstanceWithFiller(
                viewModel.donation,
                "donation",
                "adyencheckout://donation.example",
                null
            )
                .show(supportFragmentManager, "CHECKOUT")
        }

        // resume the payment flow if requested
        if (resumingFundraisingPayment && savedInstanceState == null) {
            // Builds the payment sheet from the stored item, donation id, token, public key and
            // return URL. It is tagged so that results and redirects can find it later. The null
            // savedInstanceState check keeps a recreated activity from adding a second sheet
            // beside the one the fragment manager restores.
            AppSettings2.getPaymentInfo().run {
                PaymentFragment.Factory.newInstance(
                    item, donationId, token, publicKey,
                    returnUrl, "",
                )
                .show(supportFragmentManager, "EmbeddedPaymentFragment")
            }
        }

        // With only an item id, the donation is shown once the fetch has completed.
        if (intent.hasExtra("donation")) {
            showDonation()
        }

        // setup animation
        val bottomNav = findViewById<LinearLayout>(R.id.bottomNav)
        // The listener removes itself on its first call, so the entrance animation runs once,
        // after bottomNav has a measured height.
        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(BottomNavEntranceListener(bottomNav, this))

        // apply window insets
        val insetsSubscriber = EventSubscriber<InAppUpdateActivity.Margins> { event ->
            findViewById<LinearLayout>(R.id.ibBackContainer).applyInsets(top = event.top)
            findViewById<TextView>(R.id.titleEnd).applyInsets(top = event.top)
            findViewById<Button>(R.id.btnPositive).run {
                ViewUtils.setBottomMargin(this, event.bottom)
            }
        }
        // Top insets move the back button container and the end title down, and the bottom inset
        // lifts the positive button. The subscriber is also passed to addDisposable.
        marginEmmitter.subscribe(insetsSubscriber)
        addDisposable(insetsSubscriber)

        EventTrackingManager.instance.logEvent(AnalyticsEvent.SCREEN_DONATION)
    }

    /**
     * Must run only after donation is set. The !! on the store name and the description throw if
     * either is null.
     */
    private fun showDonation() {
        viewModel.donation.let { item ->
            ViewUtils.loadImage(item.information.logoPicture.currentUrl, findViewById(R.id.donationLogo))
            findViewById<TextView>(R.id.donationTitle).text = item.store.storeNameAndBranch!!
            findViewById<TextView>(R.id.localDescription).text = item.information.description!!
        }
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    /**
     * The chosen provider is ignored; the activity finishes 500 ms later whatever the value.
     */
    override fun onProviderChosen(provider: String?) {
        Handler().postDelayed({ finishAfterTransition() }, 500L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only this request code is forwarded, and only if the tagged payment fragment exists;
            // other codes go no further than the superclass.
            1245 -> {
                (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)
                    ?.handleActivityResult(resultCode, data)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent goes to the payment fragment's redirectComponent value. Nothing happens
        // when either the fragment or the value is absent.
        intent?.let {
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)
                ?.redirectComponent?.value?.handleIntent(it)
        }
    }

    /**
     * A tap opens the cancel variant of checkout and passes the cancelable flag through.
     */
    override fun onItemTapped(item: Item, type: String, cancelable: Boolean) {
        EmbeddedCheckoutDialogFragment.newInstanceCancel(item, type, "adyencheckout://donation.example", cancelable)
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * A dismissal opens the user-aborted variant of checkout.
     */
    override fun onItemDismissed(item: Item, type: String) {
        EmbeddedCheckoutDialogFragment.newInstanceUserAborted(item, type, "adyencheckout://donation.example")
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * A share opens the no-provider variant of checkout.
     */
    override fun onItemShared(item: Item, type: String) {
        EmbeddedCheckoutDialogFragment.newInstanceNoProvider(item, type, "adyencheckout://donation.example")
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * The Venmo nonce is dropped if no payment fragment is showing.
     */
    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        if (fragment != null) {
            fragment.deliverResult(venmoAccountNonce)
        }
    }

    /**
     * The failure is dropped if no payment fragment is showing.
     */
    override fun onVenmoFailure(error: Exception) {
        val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        if (fragment != null) {
            fragment.deliverResult(error = error)
        }
    }

    override fun dismissPaymentSheet() {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)?.dismiss()
    }

    /**
     * Posted 500 ms after the first layout, it looks up bottomNav again rather than holding on to
     * the view.
     */
    class StartBottomNavAnimation(private val activity: DonationActivity, private val animation: TranslateAnimation) : Runnable {
        override fun run() {
            activity.findViewById<LinearLayout>(R.id.bottomNav).startAnimation(animation)
        }
    }

    /**
     * Runs at animation start, so the layout appears as the slide begins.
     */
    class ShowBottomNavLayoutAction(private val activity: DonationActivity) : (Animation) -> Unit {
        override fun invoke(animation: Animation) {
            activity.findViewById<LinearLayout>(R.id.bottomNavLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Runs at animation end, so the shadow appears only once the bar has settled.
     */
    class ShowBottomNavShadowAction(private val activity: DonationActivity) : (Animation) -> Unit {
        override fun invoke(animation: Animation) {
            activity.findViewById<ImageView>(R.id.bottomNavShadow).visibility = View.VISIBLE
        }
    }

    class BottomNavEntranceListener(private val layout: View, private val activity: DonationActivity) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            layout.run {
                // Removed first so that later layout passes do not post the animation again.
                viewTreeObserver.removeOnGlobalLayoutListener(this@BottomNavEntranceListener)

                // The bar starts 1.5 times its own height below its final place and slides to zero
                // offset; for example, a height of 80 px gives a start offset of 120 px, covered
                // in 500 ms.
                TranslateAnimation(
                    0.0f,
                    0.0f,
                    (activity.findViewById<LinearLayout>(R.id.bottomNav).height * 1.5).toFloat(),
                    0.0f
                ).apply {
                    duration = 500L
                    setAnimationListener(
                        AnimationCallbacks(
                            onAnimationStart = ShowBottomNavLayoutAction(activity),
                            onAnimationEnd = ShowBottomNavShadowAction(activity)
                        )
                    )
                }.let { animation -> Handler().postDelayed(StartBottomNavAnimation(activity, animation), 500L) }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
