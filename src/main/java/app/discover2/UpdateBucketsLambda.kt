/*
 * Applies a fresh list of discover rows. It logs a discover screen event with banner, stock,
 * bucket and source properties, then replaces the adapter's rows. It may offer the know-more
 * onboarding popup and makes the search bar visible again. An empty list is ignored entirely, so
 * nothing is tracked and the previous rows stay on screen.
 */
package app.discover2

import androidx.core.view.isVisible
import app.analytics.AnalyticsEvent
import app.logging.AppLogger
import app.sheet.ConfirmPopup
import app.ui.util.FeatureExperiments
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucket
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlin.jvm.functions.Function1

internal class UpdateBucketsLambda(private val fragment: DiscoverFragment) :
    Function1<List<DiscoverRow>, Unit> {
    override fun invoke(list: List<DiscoverRow>) {
        if (list.isEmpty()) return

        val vm = fragment.discoverViewModel
        AppLogger.logger.log("trackScreen - Screen_Discover")
        val properties = HashMap<String, Any>()
        properties["Verify_Banner_Shown"] = vm.verifyEmailBanner.isVisible
        properties["Delivery_Has_Stock"] =
            vm.userDataManager.getUserData().isManufacturerSupplyAvailable
        // Filler types come from plain DiscoverBucket rows first, then from the bucket inside each
        // SupermarketBucket row. Other row kinds add nothing, and null filler types are kept in
        // Buckets_Shown.
        vm.bucketSection?.let {
            it.title?.let { title -> properties["State"] = title }
            val fillerTypes = mutableListOf<Any?>()
            fillerTypes.addAll(it.rows.filterIsInstance<DiscoverBucket>().map { it.fillerType })
            fillerTypes.addAll(it.rows.filterIsInstance<SupermarketBucket>().map { it.bucket.fillerType })
            properties["Buckets_Shown"] = fillerTypes
        }
        // Source is reported once, because the flag is cleared right after and later updates omit
        // it.
        if (vm.fromWidget) {
            properties["Source"] = "Widget"
            vm.fromWidget = false
        }
        vm.analyticsTracker.track(AnalyticsEvent.SCREEN_DISCOVER, properties)

        // When new buckets are fetched
        fragment.discoverAdapter.apply {
            // Full replacement: notifyDataSetChanged redraws every row, since no diff is computed.
            buckets.clear()
            buckets.addAll(list)
            notifyDataSetChanged()
        }

        val mainActivity = fragment.activity as? MainActivity
        if (FeatureExperiments.isMtEnabled()) {
            val carouselIndex = fragment.discoverAdapter.indexOfCarousel()
            // -1 means there is no carousel row. The popup needs all of these: a carousel,
            // accessibility off, a live MainActivity, onboarding still at STEP_INIT_ZERO, and an
            // idle, unpaused popup queue.
            if (carouselIndex != -1
                && !ViewUtils.isAccessibilityEnabled(fragment.requireContext())
                && mainActivity != null
                && !mainActivity.isFinishing
                && vm.userDataManager.onboardingStep == OnboardingStep.STEP_INIT_ZERO
                && mainActivity.popupQueue.currentPopup == null
                && !mainActivity.popupQueue.paused
            ) {
                // The overlay goes on before the popup shows, and both the accept and decline
                // actions turn it off again.
                mainActivity.setOverlayVisibility(true)
                val mainActivity = fragment.getActivity() as? MainActivity
                val popup = ConfirmPopup(fragment.requireActivity()).apply {
                    setTitleRes(R.string.know_more_dialog_title)
                    setDescriptionRes(R.string.know_more_dialog_sub_title)
                    setPositiveTextRes(R.string.know_more_dialog_positive_btn)
                    setPositiveAction { KnowMoreAcceptedAction(mainActivity, fragment).invoke() }
                    setNegativeTextRes(R.string.know_more_dialog_negative_btn)
                    dismissAction = { KnowMoreDeclinedAction(mainActivity, fragment).invoke() }
                    focusable = false
                    animated = true
                }
                // The shown window is kept on the fragment.
                fragment.popupWindow = popup.show()
            }
        }
        // Show the search bar again and enable the collapsing header
        if (fragment.binding!!.floatingHeaderLayout.findViewById<SearchAndFilterView>(R.id.searchPlusFilterView).isVisible.not()) {
            // Reached only while the bar is hidden, as HandleSearchStateLambda leaves it after an
            // empty or error state.
            fragment.binding!!.floatingHeaderLayout.findViewById<SearchAndFilterView>(R.id.searchPlusFilterView).isVisible = true
            fragment.setAppBarScrollable(true)
        }
    }
}
