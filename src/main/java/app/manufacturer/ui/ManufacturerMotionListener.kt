/*
 * Drives FAQ prefetching from MotionLayout transitions. Each progress change calls
 * prefetchFaqItems with the item's manufacturer FAQ list until the activity reports
 * allPagesLoaded, which markFaqItemSeen sets when the last entry is seen.
 */
package app.manufacturer.ui

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

class ManufacturerMotionListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: Item
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}

    /**
     * Called on every progress step, so one swipe can request a prefetch many times; the other
     * callbacks do nothing.
     */
    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
        if (!activity.allPagesLoaded) {
            activity.prefetchFaqItems(item.information.manufacturerInformation?.faqList)
        }
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}
