/*
 * Shows the success screen after a donation, with a title built from a store name saved in the
 * flow's state and a continue button. The post_donation_success_view layout is bound as
 * LottieButtonBinding, and tapping continue calls nextScreen(false) on the shared
 * PostPurchaseViewModel.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.databinding.LottieButtonBinding
import donationbase.BaseFragment
import app.ui.extensions.setSafeClickListener
import app.ui.util.ViewUtils

class DonationSuccessFragment : BaseFragment() {
    private var binding: LottieButtonBinding? = null
    private val viewModel: PostPurchaseViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, before inflation, so the status bar uses neutral_10 while
        // this screen is shown.
        ViewUtils.setStatusBarColor(
            requireActivity().window,
            requireActivity(),
            R.color.neutral_10,
        )

        val view =
            layoutInflater.inflate(
                R.layout.post_donation_success_view,
                null,
            )
        // Binding an already inflated view requires that layout to contain the views the binding
        // declares, such as tvTitle, btnContinue and animation.
        binding = LottieButtonBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // If STORE_NAME is absent, the title keeps the text defined in the layout.
            val item = viewModel.savedStateHandle.get<String>("STORE_NAME")
            item?.let {
                // format inserts the store name into the resource's placeholder; with one %s in
                // the resource and the store name "Cafe", "Cafe" appears at that position.
                val title = resources.getString(R.string.donations_success_title).format(it)
                tvTitle.text = title
            }

            btnContinue.setSafeClickListener {
                viewModel.nextScreen(false)
            }

            // Starts the animation each time the view is created.
            animation.playAnimation()
        }
    }
}
