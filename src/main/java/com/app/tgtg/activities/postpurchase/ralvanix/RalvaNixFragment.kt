/*
 * Shows an email opt-in screen in the post-purchase flow, reusing the opt-in layout with email
 * texts and an asset animation. Each button passes the choice and a context to the activity-scoped
 * post-purchase view model, then finishes the host activity, so this screen always ends the flow.
 * The bottom-margin subscription is handed to the activity through addDisposable and is never
 * disposed here. For that reason its callback reads the binding with a null-safe call.
 */
package com.app.tgtg.activities.postpurchase.ralvanix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import com.airbnb.lottie.LottieCompositionFactory
import listeners.SafeClickListener
import app.databinding.OptInTemplateBinding
import ralvanix.RalvaNixFragmentBase
import app.inappupdate.InAppUpdateActivity
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel

class RalvaNixFragment : RalvaNixFragmentBase() {
    private val viewModel by activityViewModels<PostPurchaseViewModel>()
    /**
     * Set only between onCreateView and onDestroyView, and null outside that span.
     */
    private var binding: OptInTemplateBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OptInTemplateBinding.inflate(layoutInflater)

        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // When the binding is null, any later margin update skips the button instead of touching a
        // destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion depends on onCreateView having set the binding before this method
        // runs.
        binding!!.apply {
            headerView.text = getString(R.string.email_order_opt_in_title)

            descriptionView.text = getString(R.string.email_order_opt_in_description)

            positiveButton.text = getString(R.string.email_order_opt_in_btn_yes)
            negativeButton.text = getString(R.string.email_order_opt_in_btn_no)

            LottieCompositionFactory.fromAsset(requireContext(), "letter_blob.json")
                .addListener { composition -> animationView.setComposition(composition) }

            // Logged each time the view is created.
            EventTrackingManager.instance.logEvent(AnalyticsEvent.SCREEN_POST_PURCHASE_EMAIL)

            positiveButton.setOnClickListener(SafeClickListener {
                viewModel.emailContinuation(requireContext(), true)
                // Finishing straight after the call ends the activity, whatever emailContinuation
                // does.
                requireActivity().finish()
            })

            negativeButton.setOnClickListener(SafeClickListener {
                viewModel.emailContinuation(requireContext(), false)
                requireActivity().finish()
            })

            // Keep the negative button clear of the bottom inset reported by the activity
            (requireActivity() as? InAppUpdateActivity)?.marginEmmitter?.subscribe { margins ->
                binding?.negativeButton?.let { ViewUtils.setBottomMargin(it, margins.bottomInset) }
            }?.also { (requireActivity() as InAppUpdateActivity).addDisposable(it) }
        }
    }
}
