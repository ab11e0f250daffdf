/*
 * Shows a bottom sheet with two share choices, story and feed, built from a list of share targets.
 * The init block inflates the layout and reveals and decorates each box whose component appears in
 * the list. It then wires the icon clicks, the cancel listener, the expanded sheet state and the
 * window animation. The constructor arguments are kept as plain Runnable and OnCancelListener
 * fields.
 */
package app.sheet

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bottomsheet.MultiClickListener
import app.purchase.ContentFadeRunnable
import app.purchase.SuccessAnimationRunnable
import cc.ShareTarget
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The context is dereferenced with !!, so a null context throws before the dialog exists.
 */
class InstagramShareSheet(
    context: Context?,
    shareTargets: ArrayList<ShareTarget>,
    onStoryPicked: SuccessAnimationRunnable,
    onFeedPicked: ContentFadeRunnable,
    cancelListener: PurchaseSuccessFragment,
) : BottomSheetDialog(
    context!!, R.style.AppBottomSheetDialogTheme
) {

    val shareTargets: List<ShareTarget> = shareTargets
    val onStoryPicked: Runnable = onStoryPicked
    val onFeedPicked: Runnable = onFeedPicked
    val cancelListener: DialogInterface.OnCancelListener = cancelListener

    init {
        val view = View.inflate(getContext(), R.layout.instagram_bottom_sheet_selector, null)
        setContentView(view)

        // Targets are matched by their exact component class name, and any other component is
        // ignored. A box whose component is absent keeps the visibility set in the layout. If two
        // targets share a component, the later one's drawable wins.
        for (shareTarget in shareTargets) {
            val drawable: Drawable = shareTarget.drawable
            val targetPackage = shareTarget.component
            if (targetPackage == "com.instagram.share.handleractivity.StoryShareHandlerActivity") {
                findViewById<ImageView>(R.id.storyIcon)!!.background = drawable
                findViewById<TextView>(R.id.storyText)!!.text =
                    getContext().getText(R.string.purchase_success_shareable_instagram_story)
                findViewById<LinearLayout>(R.id.storyBox)!!.visibility = View.VISIBLE
            } else if (targetPackage == "com.instagram.share.handleractivity.ShareHandlerActivity") {
                findViewById<TextView>(R.id.feedText)!!.text =
                    getContext().getText(R.string.purchase_success_shareable_instagram_feed)
                findViewById<ImageView>(R.id.feedIcon)!!.background = drawable
                findViewById<LinearLayout>(R.id.feedBox)!!.visibility = View.VISIBLE
            }
        }

        // The story icon gets a MultiClickListener holding this dialog. The feed icon dismisses
        // the sheet first and then runs the feed callback.
        findViewById<ImageView>(R.id.storyIcon)!!
            .setOnClickListener(MultiClickListener(18, this))
        findViewById<ImageView>(R.id.feedIcon)!!
            .setOnClickListener { dismiss(); onFeedPicked.run() }

        setOnCancelListener(cancelListener)

        // BottomSheetBehavior is attached to the content view's parent. Forcing STATE_EXPANDED
        // shows the whole sheet at once.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.setBottomSheetCallback(SheetCallback(this))

        if (window != null) {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
        }
    }
}
