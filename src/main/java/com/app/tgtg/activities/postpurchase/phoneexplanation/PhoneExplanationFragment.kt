/*
 * Shows a phone-number explanation screen in the post-purchase flow by filling a shared opt-in
 * template with its own text and image, and logs a screen event. Both buttons call nextScreen on
 * the activity-scoped PostPurchaseViewModel: the positive button passes true and the negative
 * button passes false. When the host is an InAppUpdateActivity, the fragment subscribes to its
 * margin emitter so that the negative button follows the reported bottom inset. The binding and
 * the subscriber exist from view creation until onDestroyView clears them.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.databinding.OptInTemplateBinding
import app.events.EventSubscriber
import app.inappupdate.InAppUpdateActivity
import listeners.SafeClickListener
import phonebase.BaseFragment
import app.ui.util.ViewUtils

class PhoneExplanationFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, and the !! accesses depend on that.
     */
    private var binding: OptInTemplateBinding? = null
    /**
     * Kept so onDestroyView can dispose of the subscription; it stays null when the host is not an
     * InAppUpdateActivity.
     */
    private var marginSubscriber: EventSubscriber<InAppUpdateActivity.Margins>? = null
    /**
     * Scoped to the activity, so fragments in the same activity that use activityViewModels share
     * this instance.
     */
    private val viewModel: PostPurchaseViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OptInTemplateBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops margin events from arriving after the binding is cleared below.
        marginSubscriber?.dispose()
        marginSubscriber = null
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            headerView.text = getString(R.string.phone_explanation_title)
            descriptionView.text = getString(R.string.phone_explanation_description)
            positiveButton.text = getString(R.string.phone_explanation_positive_button)
            negativeButton.text = getString(R.string.phone_explanation_negative_button)
            screenImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.gfx_chat_icon_with_blob,
                ),
            )
            // Logged in onViewCreated, so the event is logged again each time the view is
            // recreated.
            EventTrackingManager.instance.logEvent(AnalyticsEvent.SCREEN_PHONE_NUMBER)

            positiveButton.setOnClickListener(SafeClickListener { viewModel.nextScreen(true) })
            negativeButton.setOnClickListener(SafeClickListener { viewModel.nextScreen(false) })

            // With any other host activity, margin handling is skipped and the button keeps its
            // layout margin.
            val activity = requireActivity() as? InAppUpdateActivity

            if (activity != null) {
                val marginEmitter = activity.marginEmmitter
                // Follows the bottom margin reported by the activity
                val subscriber =
                    EventSubscriber<InAppUpdateActivity.Margins> { margins ->
                        this@PhoneExplanationFragment.binding?.negativeButton?.let {
                            ViewUtils.setBottomMargin(
                                it,
                                margins.bottomInset,
                            )
                        }
                    }
                marginEmitter.subscribe(subscriber)
                marginSubscriber = subscriber
                // The subscription is also registered with the activity's disposables, and is
                // disposed when this view is destroyed.
                activity.addDisposable(subscriber)
            }
        }
    }
}
