/*
 * Builds and shows a centered confirmation popup from optional settings. Callers set the public
 * fields or use the chaining setters, then call show(). show() inflates the layout, hides each
 * part whose value is missing, wires the buttons and places the window. Both buttons clear the
 * dismiss listener before running their action and dismissing, so the listener set near the end
 * only runs for other dismissals. A one-shot layout listener hides the cover image when the
 * description is taller than its scroll view.
 */
package app.sheet

import app.favorites.CompositionResultListener
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Point
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView
import app.ui.util.ClickableUrlSpan
import app.ui.util.ViewUtils
import listeners.SafeClickListener

class ConfirmPopup(val activity: Activity?) {
    var negativeAction: (() -> Unit)? = null
    var positiveAction: (() -> Unit)? = null
    var positiveText: String? = null
    var positiveBackgroundRes: Int? = null
    var description: CharSequence? = null
    /**
     * The value -1 means no icon, and show() then hides the cover image.
     */
    var iconRes: Int = -1
    var title: String? = null
    var negativeText: String? = null
    /**
     * Also decides whether a touch outside the window dismisses it.
     */
    var focusable: Boolean = true
    var linkifyDescription: Boolean = false
    var negativeAllCaps = false
    var animationUrl: String? = null
    // Lottie animation from the app's assets, shown where animationUrl would be.
    var descriptionImageName: String? = null
    var anchorView: View? = null
    /**
     * Zero or a negative value keeps the layout's own icon height.
     */
    var iconHeight = 0
    var dismissAction: (() -> Unit)? = null
    var animated: Boolean = false
    var cancelable = false

    /**
     * Each resource setter returns this for chaining. With a null activity the value becomes null,
     * so that part is hidden.
     */
    fun setTitleRes(res: Int) = apply {
        title = activity?.resources?.getString(res)
    }

    fun setDescriptionRes(res: Int) = apply {
        description = activity?.resources?.getString(res)
    }

    fun setPositiveTextRes(res: Int) = apply {
        positiveText = activity?.resources?.getString(res)
    }

    fun setNegativeTextRes(res: Int) = apply {
        negativeText = activity?.resources?.getString(res)
    }

    /**
     * The property positiveAction already generates a JVM setPositiveAction(Function0). This name
     * keeps the two signatures from clashing.
     */
    @JvmName("setPositiveBtnAction")
    fun setPositiveAction(positiveBtnAction: () -> Unit) = apply {
        positiveAction = positiveBtnAction
    }

    fun show(): PopupWindow? {
        // Returns null and shows nothing when there is no activity or it is finishing.
        if (activity == null || activity.isFinishing) return null

        val display = Point()

        val wm = activity.windowManager

        wm.defaultDisplay.getSize(display)

        val layout = CachedViewLinearLayout(activity)

        // Leaves 32 dp in total around the window. For example, a 1080 px wide screen at density 3
        // gives 1080 - 96 = 984 px.
        val maxWidth = display.x - ViewUtils.dpToPx(32)
        val maxHeight = display.y - ViewUtils.dpToPx(32)

        View.inflate(layout.context, R.layout.confirm_popup, layout)

        layout.maxHeight = maxHeight

        // Width is fixed to the computed maximum, while the height wraps the content up to the
        // layout's maxHeight.
        val popWindow = PopupWindow(layout, maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Each !! throws if confirm_popup lacks one of these ids.
        val tvTitle = layout.findViewById<TextView>(R.id.tvTitle)!!
        val tvDesc = layout.findViewById<TextView>(R.id.tvDescription)!!
        val btnPositive = layout.findViewById<Button>(R.id.btnPositive)!!
        val btnNegative = layout.findViewById<Button>(R.id.btnNegative)!!
        val ivIcon = layout.findViewById<ImageView>(R.id.ivCover)!!
        val animationView = layout.findViewById<LottieAnimationView>(R.id.animation)!!
        val descriptionScrollView = layout.findViewById<BottomFadingScrollView>(R.id.svDescription)!!

        if (title != null) {
            tvTitle.text = title
        } else {
            tvTitle.visibility = View.GONE
        }

        if (iconRes != -1) {
            ivIcon.setImageResource(iconRes)
        } else {
            ivIcon.visibility = View.GONE
        }

        if (animationUrl != null) {
            animationView.visibility = View.VISIBLE
            LottieCompositionFactory.fromUrl(activity, animationUrl!!).addListener { CompositionResultListener(animationView, 1).onResult(it) }
        } else {
            animationView.visibility = View.GONE
        }

        // Runs after the animationUrl branch, so an asset name makes the view visible again even
        // when animationUrl is null. When both values are set, two compositions load into the same
        // view.
        descriptionImageName?.let { name ->
            animationView.visibility = View.VISIBLE
            LottieCompositionFactory.fromAsset(activity, name).addListener { CompositionResultListener(animationView, 1).onResult(it) }
        }

        if (iconHeight > 0) {
            ivIcon.layoutParams.height = iconHeight
        }

        // Without a title, the description gets a 24 dp top margin instead. The cast assumes a
        // FrameLayout parent.
        if (tvTitle.visibility == View.GONE) {
            val params = tvDesc.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, ViewUtils.dpToPx(24), 0, 0)
            tvDesc.layoutParams = params
        }

        // The description is parsed as HTML. Each URLSpan is swapped for a ClickableUrlSpan whose
        // click opens that URL with ACTION_VIEW.
        if (linkifyDescription && description != null) {
            tvDesc.setLinkTextColor(ContextCompat.getColor(activity, R.color.green_10))
            tvDesc.movementMethod = LinkMovementMethod.getInstance()
            val spanned = ViewUtils.fromHtml(description!!.toString())
            val string = SpannableString(spanned)

            val spans: Array<URLSpan> = string.getSpans(0, string.length, URLSpan::class.java)

            for (span in spans) {
                // The lambda captures this loop's span, so each link opens its own URL.
                val clickable = { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(span.url))) }
                val url = span.url
                val urlSpan = ClickableUrlSpan(activity, clickable, url)

                val start = string.getSpanStart(span)
                val end = string.getSpanEnd(span)

                // The old span is removed before the new one is set on the same range, so only the
                // replacement handles taps.
                string.removeSpan(span)

                string.setSpan(urlSpan, start, end, 0)
            }

            tvDesc.text = string
        } else if (description != null) {
            tvDesc.text = description
        } else {
            tvDesc.visibility = View.GONE
        }

        if (positiveBackgroundRes != null) {
            btnPositive.background = activity.getDrawable(positiveBackgroundRes!!)
        }
        if (positiveText != null) {
            btnPositive.text = positiveText
        } else {
            btnPositive.visibility = View.GONE
        }

        // Clearing the dismiss listener first keeps the button path from also triggering it on
        // dismiss().
        btnPositive.setOnClickListener(SafeClickListener { popWindow.setOnDismissListener(null); positiveAction?.invoke(); popWindow.dismiss() })

        // The negative button always gets a 4 dp top margin. The cast assumes a LinearLayout
        // parent.
        val params = btnNegative.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, ViewUtils.dpToPx(4), 0, 0)
        btnNegative.layoutParams = params
        btnNegative.setAllCaps(negativeAllCaps)

        if (negativeText != null) {
            btnNegative.text = negativeText
        } else {
            btnNegative.visibility = View.GONE
        }

        btnNegative.setTypeface(ResourcesCompat.getFont(activity, R.font.tenon_bold))

        btnNegative.setOnClickListener(SafeClickListener { popWindow.setOnDismissListener(null); negativeAction?.invoke(); popWindow.dismiss() })

        popWindow.setOnDismissListener(PopupDismissListener(this))

        popWindow.isFocusable = focusable
        popWindow.isOutsideTouchable = focusable

        if (animated) {
            layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_duration_500))
        }

        val anchor = anchorView
        if (anchor != null) {
            popWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
            ViewUtils.onPopupShown(popWindow)
        } else {
            try {
                val contentView: View = activity.findViewById<View>(android.R.id.content)!!
                contentView.post { popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0); ViewUtils.onPopupShown(popWindow) }
            } catch (e: Throwable) {
                return null
            }
        }

        val vto = descriptionScrollView.viewTreeObserver

        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(ScrollFadeListener(descriptionScrollView, ivIcon))
        }

        return popWindow
    }

    // Hides the cover image once when the description does not fit into its scroll view.
    private class ScrollFadeListener(
        val descriptionScrollView: BottomFadingScrollView,
        private val ivIcon: ImageView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Example: a scroll height of 400 with padding 16 + 16 and a child of 500 gives 400 < 532,
         * so the icon is hidden.
         */
        override fun onGlobalLayout() {

            val child: View? =  descriptionScrollView.getChildAt(0)

            if (child != null) {
                val childHeight = child.height
                val scrollHeight = descriptionScrollView.height
                if (scrollHeight < descriptionScrollView.paddingTop + childHeight + descriptionScrollView.paddingBottom) {
                    ivIcon.visibility = View.GONE
                }
            }
            descriptionScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
