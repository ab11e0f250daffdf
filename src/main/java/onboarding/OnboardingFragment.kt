/*
 * Shows four onboarding pages in a ViewPager2 and drives the controls around them. onViewCreated
 * builds the page list from string resources and animation file names, and wires the tab indicator
 * and the buttons. It also registers a page-change callback and observes the login view model's
 * navigation events. On each page selection the callback logs an analytics event and shows or
 * hides the back text and the buttons for the first, last or middle pages. The binding exists only
 * from onCreateView to onDestroyView.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.databinding.TabHostBinding
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.google.android.material.tabs.TabLayoutMediator
import app.navigation.OpenScreenEvent
import ui.goneAnimate
import util.goToPreviousPage
import javax.inject.Inject

class OnboardingFragment : OnboardingFragmentBase() {

    val loginViewModel: LoginViewModel by activityViewModels()

    /**
     * Starts true and is cleared once the back text has faded in on page 1; returning to page 0
     * sets it again, so moving from 0 to 1 fades each time while moving from 2 to 1 does not.
     */
    private var shouldAnimateBack = true

    private var _binding: TabHostBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so anything using it, such as
     * OnboardingBackCallback, must be tied to the view lifecycle.
     */
    internal val binding get() = _binding!!

    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TabHostBinding.inflate(inflater, container, false)
        return binding.viewPager.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared because unregistering needs the pager, and it relies on
        // onViewCreated having assigned the lateinit callback.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            val explore = getString(R.string.onboarding_explore_title)
            val exploreDesc = getString(R.string.onboarding_explore_body)
            val readyToEat = getString(R.string.onboarding_ready_title)
            val readyToEatDesc = getString(R.string.onboarding_ready_body)
            val reserve = getString(R.string.onboarding_reserve_title)
            val reserveDesc = getString(R.string.onboarding_reserve_body)
            val collect = getString(R.string.onboarding_collect_title)
            val collectDesc = getString(R.string.onboarding_collect_body)

            // Page order here fixes the indices used elsewhere: index 3 is the last page in
            // firstButton, onPageSelected and getScreenName, so adding or reordering pages means
            // updating those too.
            viewPager.adapter = OnboardingAdapter(
                listOf(
                    OnboardingItemData(
                        "screen_01_onboarding_flow.json",
                        explore,
                        exploreDesc
                    ),
                    OnboardingItemData(
                        "screen_02_onboarding_flow.json",
                        readyToEat,
                        readyToEatDesc
                    ),
                    OnboardingItemData(
                        "screen_03_onboarding_flow.json",
                        reserve,
                        reserveDesc
                    ),
                    OnboardingItemData(
                        "screen_04_onboarding_flow.json",
                        collect,
                        collectDesc
                    )
                )
            )

            // The empty configure block leaves the tabs blank, and attach creates one tab per page
            // and keeps the tab selection in step with the pager.
            TabLayoutMediator(
                tabLayout,
                viewPager
            ) { _, _ -> }.attach()

            titleText.setOnClickListener {
                val currentItem = viewPager.currentItem
                // There is no earlier page on the first one, so the tap is ignored.
                if (currentItem == 0) return@setOnClickListener

                viewPager.goToPreviousPage()
            }

            thirdButton.setOnClickListener {
                loginViewModel.getUserState()
            }

            firstButton.setOnClickListener {
                // Jumps straight to the last page.
                viewPager.currentItem = 3
            }

            secondButton.setOnClickListener {
                // Advances one page from the current one.
                viewPager.currentItem = viewPager.currentItem + 1
            }
        }

        onPageChangeCallback = intializeOnPageChangeCallback()
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; only
        // OpenScreenEvent is acted on, and any other event is ignored.
        loginViewModel.navigationEvents.observe(viewLifecycleOwner) { navigator ->
            when (navigator) {
                is OpenScreenEvent -> {
                    startActivity(navigator.toIntent(requireActivity()))
                    // The slide animation applies to the activity transition that was just
                    // started.
                    requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    if (navigator.clearTask) {
                        // finishAffinity ends this activity and the ones below it in the task that
                        // share its affinity.
                        ActivityCompat.finishAffinity(requireActivity())
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

        // Because it is bound to viewLifecycleOwner, the callback is removed together with the
        // view, so its reads of binding happen only while _binding is set.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, OnboardingBackCallback(this))

        AppSettings.onOnboardingShown()
    }

    /**
     * Builds the page listener, which reads binding and shouldAnimateBack, so it is registered
     * only after the view has been inflated.
     */
    private fun intializeOnPageChangeCallback(): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Track which onboarding page is shown
                eventTrackingManager.logEventWithValue(
                    event = AnalyticsEvent.SCREEN_ONBOARDING,
                    eventParamKey = "Source",
                    eventParamValue = getScreenName(),
                )

                /*At Onboarding 1st screen is considered as initial screen
                * after that all are considered as forward screens*/
                when (position) {
                    // Resetting shouldAnimateBack here lets the next move to page 1 fade the back
                    // text in again.
                    initialPosition -> {
                        // first screen: no back button
                        binding.titleText.goneAnimate(false)
                        shouldAnimateBack = true
                    }
                    // final screen
                    3 -> {
                        // firstButton and thirdButton swap via goneAnimate, then thirdButton fades
                        // from alpha 0 to 1 over 700 ms.
                        binding.firstButton.goneAnimate(false)
                        binding.thirdButton.goneAnimate(true)
                        binding.thirdButton.apply {
                            alpha = 0f
                            animate().alpha(1f).setDuration(700L).start()
                        }
                    }
                    // screens in between
                    else -> {
                        binding.firstButton.goneAnimate(true)
                        binding.titleText.goneAnimate(true)
                        binding.thirdButton.goneAnimate(false)
                        // The fade runs only on page 1 and only when arriving from page 0; for
                        // example, with pages 0, 1, 2, 1 the back text fades in on the first visit
                        // to page 1 but not the second.
                        if (position == 1 && shouldAnimateBack) {
                            binding.titleText.apply {
                                alpha = 0f
                                animate().alpha(1f).setDuration(700L).start()
                            }
                            shouldAnimateBack = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Names the page for analytics from the pager's current index; any index outside 0 to 3 falls
     * to the else branch.
     */
    fun getScreenName(): String {
        return when(binding.viewPager.currentItem) {
            0 -> "Explore_The_Stores"
            1 -> "Its_A_Surprise"
            2 -> "Be_On_time"
            3 -> "Collect_And_Celebrate"
            else -> ""
        }
    }

    companion object {


        /**
         * Index of the first page, matched in onPageSelected.
         */
        const val initialPosition = 0
    }
}
