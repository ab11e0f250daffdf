/*
 * Expands a collapsed item description when it is tapped. It removes its own click handler so it
 * runs once, lifts the line cap and animates the text height from the collapsed size to the full
 * size over 350 ms. It then hides the read-more label and logs an unfold event. The full size
 * relies on module.lineCount, which DescriptionLayoutListener stores earlier.
 */
package app.itemview.ui

import android.animation.ValueAnimator
import android.view.View
import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import kotlin.Pair

class DescriptionExpandClickListener(
    private val module: DescriptionModuleView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = module.binding
        binding.descriptionContainer.setOnClickListener(null)
        module.binding.descriptionText.maxLines = Integer.MAX_VALUE
        // The collapsed height mirrors the five-line cap. With lineHeight 40 and 12 lines, the
        // start is 40×5=200 and the end is 40×12=480.
        val startHeight =
            if (module.binding.descriptionText.lineCount >= 5) {
                module.binding.descriptionText.lineHeight * 5
            } else {
                module.binding.descriptionText.lineCount * module.binding.descriptionText.lineHeight
            }
        val endHeight = module.binding.descriptionText.lineHeight * module.lineCount
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator.duration = 350
        // Kind 0 of ProgressAnimatorListener sets the TextView's height on each frame.
        animator.addUpdateListener(ProgressAnimatorListener(0, module.binding.descriptionText))
        animator.start()
        binding.readMoreView.visibility = View.INVISIBLE
        module.trackEvent?.invoke(
            AnalyticsEvent.ACTION_ITEM_DESCRIPTION_UNFOLD,
            mapOf(
                    Pair("Item_Id", module.item?.information?.itemId.orEmpty()),
                    Pair("Store_Id", module.item?.store?.store_id.orEmpty()),
                    Pair("Item_Type", module.item?.itemTypeForTrackingValue()),
                ),
        )
    }
}
