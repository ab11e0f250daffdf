/*
 * Prefetches the item's manufacturer FAQ list once, after the motion layout has been laid out.
 */
package app.manufacturer.ui

import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

class FaqListLayoutListener(
    private val layout: MotionLayout,
    private val activity: ManufacturerItemDetailsActivity,
    private val item: Item
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removes itself first, so the prefetch happens on the first layout pass only and not on
        // later relayouts.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.prefetchFaqItems(item.information.manufacturerInformation?.faqList)
    }
}
