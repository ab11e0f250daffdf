/*
 * Shows the screen after a purchase in one of three forms: a manufacturer layout with a cropped
 * image and a Lottie confetti animation, a charity form of the default layout that hides sharing
 * and shows only a close button, and the default form that builds share buttons for installed
 * social apps and adds the bought quantity to the stored impact count. In the default form, a
 * share click disables all share buttons and then either opens an Instagram sheet, runs a Snapchat
 * share on a background coroutine, or emits a text share intent. Results reach the screen through
 * the view model's event flows, which observers registered in onViewCreated receive. onViewCreated
 * puts the ShareHelper and callback manager on the view model, and onDestroy clears them; the view
 * bindings are cleared in onDestroyView.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.transition.TransitionManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.purchase.SnapChatShare
import app.sheet.InstagramShareSheet
import cc.ShareTarget

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import sharing.ShareHelper
import sharing.SharePlatform

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel

import app.settings.AppSettings
import app.purchase.BasePurchaseSuccessFragment
import app.purchase.ContentFadeRunnable
import app.purchase.CloseButtonClickHandler
import app.purchase.SkipButtonClickHandler
import app.purchase.DoneButtonClickHandler
import app.purchase.DismissButtonClickHandler
import app.purchase.DelayedShowObserver
import app.purchase.LoadingObserver
import app.purchase.ShareIntentObserver
import app.purchase.SuccessAnimationRunnable
import app.sheet.LoadingPopup
import app.databinding.AnimatedButtonBinding
import app.databinding.PanelBinding
import app.ui.util.ViewUtils
import app.ui.util.dpToPx
import app.login.optin.LottieCompositionCallback
import com.airbnb.lottie.LottieCompositionFactory
import app.ui.extensions.onClick
import com.facebook.internal.CallbackManagerImpl as ResultCallbacks

class PurchaseSuccessFragment : BasePurchaseSuccessFragment(),
    DialogInterface.OnCancelListener {

    /**
     * Only one of the two bindings is set, chosen by isManufacture in onCreateView; the other
     * stays null.
     */
    var binding: PanelBinding? = null
    var manufacturerBinding: AnimatedButtonBinding? = null

    /**
     * Assigned only in the default, non-charity branch of onViewCreated.
     */
    private lateinit var callbackManager: ResultCallbacks

    val postPurchaseViewModel by activityViewModels<PostPurchaseViewModel>()
    val purchaseSuccessViewModel by viewModels<PurchaseSuccessViewModel>()
    /**
     * Filled in onViewCreated; onShareClicked turns their clickability off and onCancel turns it
     * back on.
     */
    private val shareButtons = mutableListOf<Button>()

    /**
     * Created on first access, so the fragment must be attached to a context; onResume dismisses
     * it each time the fragment resumes.
     */
    val confettiPlayer by lazy { LoadingPopup(requireContext()) }

    /**
     * Passes activity results on to the Facebook SDK callback manager so that share callbacks
     * arrive.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel(dialog: DialogInterface?) {
        shareButtons.forEach { it.isClickable = true }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        ViewUtils.setStatusBarColor(
            requireActivity().window, requireActivity(), R.color.beige_10
        )
        // This choice must match the branch in onViewCreated, because each branch dereferences
        // only its own binding with !!.
        if (postPurchaseViewModel.isManufacture) {
            val binding = layoutInflater.inflate(R.layout.purchase_success_manufacturer_view, null, false)
            manufacturerBinding = AnimatedButtonBinding.bind(binding)
            return binding
        } else {
            val binding = layoutInflater.inflate(R.layout.purchase_success_view, null, false)
            this.binding = PanelBinding.bind(binding)
            return binding
        }
    }

    /**
     * Inside with, callbackManager is the view model's property, not this fragment's lateinit
     * field. The view model can outlive this fragment, so the references set in onViewCreated are
     * dropped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        with(purchaseSuccessViewModel) {
            shareHelper = null
            callbackManager = null
        }
    }

    /**
     * The view is gone while the fragment object may remain, so bindings that point into it are
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        manufacturerBinding = null
    }

    override fun onResume() {
        super.onResume()
        confettiPlayer.dismissPopup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (postPurchaseViewModel.isManufacture) {
            val baseBitmap = BitmapFactory.decodeResource(resources, R.drawable.mnu_purchase_box)
            // Keeps the full width and only the top 210 dp worth of pixel rows; createBitmap
            // throws if that height exceeds the decoded bitmap's height.
            val cropedBitmap = Bitmap.createBitmap(
                baseBitmap, 0, 0, baseBitmap.width, 210.dpToPx()
            )

            val manufacturerBinding = manufacturerBinding!!
            manufacturerBinding.rightImageView.setImageBitmap(
                cropedBitmap
            )
            // Lottie loads the asset asynchronously and hands the composition to the listener when
            // it is ready.
            LottieCompositionFactory.fromAsset(
                requireContext(), "mnu_purchase_confetti_box.json"
            ).addListener(LottieCompositionCallback(1, this))

            manufacturerBinding.actionButton.onClick(SkipButtonClickHandler(this))
            // The animation starts 500 ms later on the main thread, after the view is laid out.
            Handler(Looper.getMainLooper()).postDelayed(
                SuccessAnimationRunnable(this, 0), 500L
            )
        } else {
            // An absent key gives null, and null counts as not charity because of the != true
            // test.
            val isCharity = postPurchaseViewModel.savedStateHandle.get<Boolean>("IS_CHARITY")
            if (isCharity != true) {
                // Created before any button exists so the view model already holds it when a share
                // starts.
                callbackManager = ResultCallbacks()
                purchaseSuccessViewModel.callbackManager = callbackManager

                requireActivity().let { activity ->
                    ShareHelper(activity).apply {
                        val buttons = mutableListOf<Button>()
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // not installed, so the catch doubles as the installed check; the other
                        // three apps are tested the same way.
                        val isFacebookInstalled = try {
                            activity.packageManager.getApplicationInfo("com.facebook.katana", 0)
                            true
                        } catch (ignored: PackageManager.NameNotFoundException) {
                            false
                        }

                        // Published to the view model before any button can be clicked, because
                        // onShareClicked reads it with !!.
                        purchaseSuccessViewModel.shareHelper = this
                        if (isFacebookInstalled) {
                            buttons.add(
                                createButton(
                                    SharePlatform.FACEBOOK,
                                    R.drawable.share_button_facebook_purchase
                                )
                            )
                        }

                        val isInstagramInstalled = try {
                            context.packageManager.getApplicationInfo("com.instagram.android", 0)
                            true
                        } catch (ignored: PackageManager.NameNotFoundException) {
                            false
                        }

                        if (isInstagramInstalled) {
                            buttons.add(
                                createButton(
                                    SharePlatform.INSTAGRAM,
                                    R.drawable.share_button_instagram_purchase
                                )
                            )
                        }

                        val isSnapchatInstalled = try {
                            context.packageManager.getApplicationInfo("com.snapchat.android", 0)
                            true
                        } catch (ignored: PackageManager.NameNotFoundException) {
                            false
                        }

                        if (isSnapchatInstalled) {
                            buttons.add(
                                createButton(
                                    SharePlatform.SNAPCHAT, R.drawable.share_button_snapchat_purchase
                                )
                            )
                        }

                        val isTwitterInstalled = try {
                            context.packageManager.getApplicationInfo("com.twitter.android", 0)
                            true
                        } catch (ignored: PackageManager.NameNotFoundException) {
                            false
                        }

                        // Twitter is only offered while at most two platform buttons are shown
                        if (isTwitterInstalled && buttons.size <= 2) {
                            buttons.add(
                                createButton(
                                    SharePlatform.TWITTER, R.drawable.share_button_twitter_purchase
                                )
                            )
                        }

                        // The generic button is always appended last. Example: with Facebook,
                        // Instagram and Snapchat installed, size is 3, so Twitter is skipped and
                        // the row has 4 buttons; with nothing installed, it has 1.
                        buttons.add(
                            createButton(
                                SharePlatform.GENERIC, R.drawable.share_button_generic_purchase
                            )
                        )

                        // Buttons join the row in the order they were added. This branch only runs
                        // with the default layout, which is why binding!! is used.
                        buttons.forEach { button ->
                            binding!!.buttonRow.addView(button)
                            shareButtons.add(button)
                            button.setOnClickListener(
                                { onShareClicked(it) }
                            )
                        }
                    }
                }

                // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed,
                // not when the fragment is.
                purchaseSuccessViewModel.shareIntentEvent.observe(
                    viewLifecycleOwner, ShareIntentObserver(this)
                )
                purchaseSuccessViewModel.sharingEnabledEvent.observe(
                    viewLifecycleOwner, LoadingObserver(this)
                )
                purchaseSuccessViewModel.dismissEvent.observe(
                    viewLifecycleOwner, DelayedShowObserver(this)
                )

                binding!!.negativeButton.onClick(DoneButtonClickHandler(this))
                binding!!.positiveButton.onClick(DismissButtonClickHandler(this))

                // Read, modify, save: a stored count of 5 with QUANTITY 2 saves 7; a missing
                // QUANTITY adds 0.
                AppSettings.getImpact().apply {
                    magicBagCount += postPurchaseViewModel.savedStateHandle.get<Int>(
                        "QUANTITY"
                    ) ?: 0
                    AppSettings.saveImpact(this)
                }
            } else {
                // Charity: sharing and the done button are hidden with INVISIBLE, so they keep
                // their space and the layout does not shift.
                binding!!.apply {
                    secondaryTextView.visibility = View.INVISIBLE
                    buttonRow.visibility = View.INVISIBLE
                    negativeButton.visibility = View.INVISIBLE

                    // apply returns the button itself, so onClick attaches to positiveButton.
                    // this@PurchaseSuccessFragment is needed because a plain this here is the
                    // binding.
                    positiveButton.apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.charity_post_purchase_positive_btn)
                    }.onClick(CloseButtonClickHandler(this@PurchaseSuccessFragment))

                    primaryTextView.text = getString(R.string.charity_post_purchase_title)
                    titleView.text = getString(R.string.charity_post_purchase_description)
                }
            }
            // Runs after both the default and the charity branch, fading the content in 500 ms
            // later.
            Handler(Looper.getMainLooper()).postDelayed(ContentFadeRunnable(this, 0), 500L)
        }
    }

    /**
     * A share button's click: the button's tag names the platform. Every share button stays
     * unclickable until the share ends (onCancel gives them back).
     */
    fun onShareClicked(button: View) {
        // Disabling first stops a second tap from starting a second share while this one is open.
        shareButtons.forEach { it.isClickable = false }
        // A tag that is not a SharePlatform throws ClassCastException here.
        when (button.tag as SharePlatform) {
            // Instagram's share activities on the device: the sheet offers its feed and its story.
            SharePlatform.INSTAGRAM -> InstagramShareSheet(context, ArrayList(requireContext().packageManager.queryIntentActivities(
                Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.instagram.android"), 0
            ).map { ShareTarget(it.loadIcon(requireContext().packageManager), it.activityInfo.name) }),
                SuccessAnimationRunnable(this, 1), ContentFadeRunnable(this, 1), this).show()
            // Both events are set on the main thread first. The share then runs on Dispatchers.IO
            // inside viewModelScope, which is cancelled when the view model is cleared; this@with
            // is the view model.
            SharePlatform.SNAPCHAT -> with(purchaseSuccessViewModel) {
                sharingEnabledEvent.value = true
                dismissEvent.value = true
                viewModelScope.launch(Dispatchers.IO) { with(SnapChatShare(this@with)) { share() } }
                trackSharingInitiated("Snapchat")
            }
            else -> with(purchaseSuccessViewModel) {
                dismissEvent.value = true
                shareIntentEvent.value = shareHelper!!.getTextShareIntent(sharingUrl)
                trackSharingInitiated((button.tag as SharePlatform).name)
            }
        }
    }

    /** After a share: the done button gives way to the dismiss button. */
    fun showDismissButton() {
        // Returns when the manufacturer layout is shown or the view is already destroyed.
        val binding = binding ?: return
        // Animates the visibility changes made in the next lines.
        TransitionManager.beginDelayedTransition(binding.rootLayout)
        binding.negativeButton.visibility = View.INVISIBLE
        // An invisible view can still take clicks, so clickability is turned off as well.
        binding.negativeButton.isClickable = false
        binding.positiveButton.visibility = View.VISIBLE
    }

    companion object {
        internal const val DEFAULT_VALUE = 0
    }
}
