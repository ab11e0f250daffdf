/*
 * Reacts to vertical scrolling of the discover list. When scrolling stops and the experiment flag
 * is on, the current onboarding step can trigger the next onboarding prompt. During any scroll
 * event that moves more than 10 pixels, each visible row is visited: bucket rows have impression
 * tracking switched off, and a visible nearby-item row triggers impression tracking for the
 * carousels.
 */
package app.discover2

import app.analytics.ImpressionContextType
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.BucketView
import app.discover.NearbyItemView
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket
import app.ui.util.FeatureExperiments
import app.event2.UserRepository

class DiscoverScrollListener(private val discoverFragment: DiscoverFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (FeatureExperiments.isMtEnabled()) {
                // Onboarding steps are matched by their enum position
                when (UserRepository.getOnboardingStep().ordinal) {
                    // Ordinal 2 shows step two and ordinal 4 shows step four, so reordering the
                    // enum changes which prompt appears.
                    2 -> discoverFragment.showOnboardingStepTwo()
                    4 -> discoverFragment.showOnboardingStepFour()
                    else -> {}
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Events that move 10 pixels or less either way are ignored. For example, dy = 10 does
        // nothing, while dy = 11 or dy = -11 continues.
        if (dy > 10 || dy < -10) {
            val layoutManager =
                discoverFragment.binding!!.recyclerView.layoutManager as LinearLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // NO_POSITION comes back when nothing is laid out, so an empty list skips the loop.
            if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                for (i in first..last) {
                    val view = layoutManager.findViewByPosition(i)
                    if (view is BucketView) {
                        view.setImpressionTracking(false)
                    }
                    // Tracking covers all carousels through the whole layout manager, so it runs
                    // once for each nearby-item row found in the visible range.
                    if (layoutManager.findViewByPosition(i) is NearbyItemView) {
                        discoverFragment.impressionHelper.trackImpressions(
                            carouselBuckets = discoverFragment.discoverAdapter
                                .carousels.map { it as? NearbyItemBucket },
                            layoutManager = discoverFragment.binding!!
                                .recyclerView.layoutManager as LinearLayoutManager,
                            type = ImpressionContextType.DISCOVER,
                            callback = TrackImpressionLambda(discoverFragment)
                        )
                    }
                    if (i == last) {
                        break
                    }
                }
            }
        }
    }

}
