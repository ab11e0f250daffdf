/*
 * Shows an animated explainer screen whose steps appear one after another, in two modes chosen by
 * launch extras. After sign-up or opt-in, back is blocked, and the main button and skip hand
 * navigation to HowDoesItWorkViewModel; otherwise the main button acts like back. After the app
 * icon fades in over 200 ms, showStep(1) starts the chain, and each showStep call loads a Lottie
 * line asset through playStepAnimation, which sets isAnimating and passes the views and an end
 * callback to ResultAnimationHandler. checkNextStep advances from currentStep only while
 * isAnimating is false and the next step's dotted line lies inside the scroll view's visible area.
 */
package com.app.tgtg.activities.howdoesitwork

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import com.airbnb.lottie.LottieCompositionFactory as AnimationLoader
import app.bottomsheet.StepAnimationListener as BottomSheetStepConsumer
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.customview.BottomFadingScrollView
import com.app.tgtg.activities.BaseActivity as HowItWorksBaseActivity
import app.howitworks.LastStepConsumer
import app.howitworks.ResultAnimationHandler
import app.howitworks.ScrollChangeListener
import app.howitworks.SheetStepConsumer
import app.howitworks.StepAnimationConsumer
import app.howitworks.ThirdStepConsumer
import app.inappupdate.InAppUpdateActivity
import app.inappupdate.ToolbarInsetsCallback
import app.navigation.OpenScreenEvent
import app.events.EventSubscriber
import app.ui.util.AnimatorCallbacks
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils.dpToPx
import util.applyStatusBarColor as setWindowBackground
import app.ui.extensions.setClickListener
import androidx.core.util.Consumer

class HowDoesItWorkActivity : HowItWorksBaseActivity() {
    companion object {
        const val DEFAULT_STEP = 0
    }

    /**
     * Compared in checkNextStep to pick the next step; at DEFAULT_STEP (0) no branch there
     * matches, so that method does nothing.
     */
    var currentStep = DEFAULT_STEP
    /**
     * Set true by playStepAnimation before an asset loads; while it is true, checkNextStep returns
     * at once.
     */
    var isAnimating = false
    /**
     * True when launched with IS_FROM_OPT_IN or IS_FROM_SIGN_UP; switches texts, button
     * visibility, back handling and navigation.
     */
    var isAfterSignup = false

    private val viewModel: HowDoesItWorkViewModel by viewModels()
    /**
     * Registered on the scroll view's tree observer in onCreate and removed again in onDestroy.
     */
    val scrollListener = ScrollChangeListener(this)
    /**
     * Maps view ids to found views. Only non-null results are stored, because a missing view makes
     * getCachedView return null before getOrPut inserts anything, so a later call looks it up
     * again.
     */
    val viewCache = mutableMapOf<Int, View>()
    val backCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // After sign-up or opt-in, back is swallowed with no finish, no launch and no
                // transition, so the user can only leave through the positive or skip buttons.
                if (isAfterSignup) return
                // When this screen is the only activity in its task, finishing would leave the
                // app, so the main activity is opened on Discover with the task cleared instead.
                if (isTaskRoot && !isAfterSignup) {
                    MainActivityLauncher(this@HowDoesItWorkActivity)
                        .apply {
                            destination = MainActivityLauncher.Destination.DISCOVER
                            clearTask = true
                        }.launch()
                } else {
                    finish()
                }
                // Runs for both branches, giving the left-to-right slide used for going back.
                overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            }
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.setWindowBackground(this, R.color.beige_10)
        setContentView(R.layout.how_does_it_work)

        // Enabled from creation, so it replaces the default back behavior until it is removed in
        // onDestroy.
        onBackPressedDispatcher.addCallback(backCallback)
        // Either flag alone is enough, and a missing extra counts as false.
        isAfterSignup = intent.getBooleanExtra("IS_FROM_OPT_IN", false) ||
                intent.getBooleanExtra("IS_FROM_SIGN_UP", false)

        if (isAfterSignup) {
            (getCachedView(R.id.toolbarTitle) as TextView).text =
                getString(R.string.how_does_it_work_after_signup_title)
            (getCachedView(R.id.btnPositive) as Button).text =
                getString(R.string.how_does_it_work_primary_action_after_signup)
            (getCachedView(R.id.skipButton) as TextView).visibility = View.VISIBLE
            (getCachedView(R.id.btnBack) as ImageButton).visibility = View.GONE

            // Only the after-sign-up mode observes navigation, since only there do the buttons
            // call navigateNext. Finishing before starting the next screen keeps this one off the
            // back stack.
            viewModel.navigationEvents.observe(this) { event ->
                when (event) {
                    is OpenScreenEvent -> {
                        finish()
                        startActivity(event.createIntent(this))
                        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    }
                }
            }
        } else {
            (getCachedView(R.id.toolbarTitle) as TextView).text =
                getString(R.string.how_does_it_work_title)
            (getCachedView(R.id.btnPositive) as Button).text =
                getString(R.string.how_does_it_work_primary_action)
            (getCachedView(R.id.skipButton) as TextView).visibility = View.GONE
            (getCachedView(R.id.btnBack) as ImageButton).visibility = View.VISIBLE
        }

        (getCachedView(R.id.btnBack) as ImageButton).setClickListener {
            // Goes through the dispatcher so the backCallback rules apply exactly as for the
            // system back key.
            onBackPressedDispatcher.onBackPressed()
        }
        (getCachedView(R.id.btnPositive) as Button).setClickListener {
            // After sign-up the main button leaves through the view model; in the default mode it
            // behaves like back.
            if (isAfterSignup) {
                viewModel.navigateNext()
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        (getCachedView(R.id.skipButton) as TextView).setClickListener {
            // The skip is logged in both modes, but navigation only happens after sign-up, which
            // is the only mode that makes the skip button visible.
            EventTrackingManager.instance.logEvent(AnalyticsEvent.ACTION_SKIP_HOW_IT_WORKS)
            if (isAfterSignup) viewModel.navigateNext()
        }
        (getCachedView(R.id.readMoreText) as TextView).setClickListener {
            startActivity(Intent(this, HelpCenterActivity::class.java))
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        // Sizes the toolbar as 65dp plus the raw top inset and sets the scroll view's bottom
        // margin to the raw bottom inset. For example, if dpToPx(65) is 195 and rawTop is 72, the
        // toolbar height becomes 267. The event is cast to Margins, so any other payload type
        // throws.
        val insetsSubscriber = EventSubscriber(ToolbarInsetsCallback<Any>(1) { event ->
            val margins = event as InAppUpdateActivity.Margins
            (getCachedView(R.id.toolbar) as ConstraintLayout).layoutParams.height = dpToPx(65) + margins.rawTop
            (getCachedView(R.id.toolbar) as ConstraintLayout).requestLayout()
            val layoutParams = (getCachedView(R.id.scrollView) as BottomFadingScrollView).layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margins.rawBottom
        })
        marginEmmitter.subscribe(insetsSubscriber)
        // Registered with addDisposable so the subscription is tracked with the activity's other
        // disposables.
        addDisposable(insetsSubscriber)

        applyPaddingToViews(
            arrayOf(
                getCachedView(R.id.toolbarTitle) as TextView,
                getCachedView(R.id.btnBack) as ImageButton
            ),
            arrayOf()
        )

        (getCachedView(R.id.scrollView) as BottomFadingScrollView)
            .viewTreeObserver
            .addOnScrollChangedListener(scrollListener)

        (getCachedView(R.id.appIconImage) as ImageView).alpha = 0f
        (getCachedView(R.id.appIconImage) as ImageView).animate()
            .alpha(1f)
            .setDuration(200)
            .setListener(AnimatorCallbacks().apply { onEnd = Consumer { showStep(1) } })

        // Source and Card_Placement both record the mode: Onboarding and After_Opt_In after
        // sign-up, Discover and Discover otherwise.
        EventTrackingManager.instance.logEventInternal(
            AnalyticsEvent.SCREEN_HOW_IT_WORKS,
            hashMapOf(
                "Source" to if (isAfterSignup) "Onboarding" else "Discover",
                "Card_Placement" to if (isAfterSignup) "After_Opt_In" else "Discover"
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback and the scroll listener added in onCreate so neither stays attached
        // after the activity is destroyed.
        backCallback.remove()
        (getCachedView(R.id.scrollView) as BottomFadingScrollView)
            .viewTreeObserver
            .removeOnScrollChangedListener(scrollListener)
    }

    /** Looks up a view by id, caching it once found. */
    fun getCachedView(id: Int): View? =
        viewCache.getOrPut(id) { findViewById(id) ?: return null }

    /**
     * Steps 1 to 5 each pair that step's dotted line with its step view and number, and the line
     * asset alternates left, right, left, right, left. Step 6 uses the straight line and passes
     * the positive button and the read-more text in the view and number slots. Each step gets its
     * own end callback built with the step number, and any other value does nothing.
     */
    fun showStep(step: Int) {
        when (step) {
            1 -> {
                val dottedAnim = getCachedView(R.id.firstStepDottedAnimation) as LottieAnimationView
                val view = getCachedView(R.id.firstStepView) as LinearLayout
                val number = getCachedView(R.id.firstStepNumber) as TextView
                playStepAnimation(dottedAnim, "how_does_it_work_line_going_left.json", view, number,
                    AnimatorCallbacks().apply { onEnd = StepAnimationConsumer(step, 0, this@HowDoesItWorkActivity) })
            }
            2 -> {
                val dottedAnim = getCachedView(R.id.secondStepDottedAnimation) as LottieAnimationView
                val view = getCachedView(R.id.secondStepView) as LinearLayout
                val number = getCachedView(R.id.secondStepNumber) as TextView
                playStepAnimation(dottedAnim, "how_does_it_work_line_going_right.json", view, number,
                    AnimatorCallbacks().apply { onEnd = ThirdStepConsumer(this@HowDoesItWorkActivity, step, 0) })
            }
            3 -> {
                val dottedAnim = getCachedView(R.id.thirdStepDottedAnimation) as LottieAnimationView
                val view = getCachedView(R.id.thirdStepView) as LinearLayout
                val number = getCachedView(R.id.thirdStepNumber) as TextView
                playStepAnimation(dottedAnim, "how_does_it_work_line_going_left.json", view, number,
                    AnimatorCallbacks().apply { onEnd = BottomSheetStepConsumer(step, 1, this@HowDoesItWorkActivity) })
            }
            4 -> {
                val dottedAnim = getCachedView(R.id.fourthStepDottedAnimation) as LottieAnimationView
                val view = getCachedView(R.id.fourthStepView) as LinearLayout
                val number = getCachedView(R.id.fourthStepNumber) as TextView
                playStepAnimation(dottedAnim, "how_does_it_work_line_going_right.json", view, number,
                    AnimatorCallbacks().apply { onEnd = SheetStepConsumer(this@HowDoesItWorkActivity, step, 0) })
            }
            5 -> {
                val dottedAnim = getCachedView(R.id.fifthStepDottedAnimation) as LottieAnimationView
                val view = getCachedView(R.id.fifthStepView) as LinearLayout
                val number = getCachedView(R.id.fifthStepNumber) as TextView
                playStepAnimation(dottedAnim, "how_does_it_work_line_going_left.json", view, number,
                    AnimatorCallbacks().apply { onEnd = LastStepConsumer(this@HowDoesItWorkActivity, step) })
            }
            6 -> {
                val dottedAnim = getCachedView(R.id.lastStepDottedAnimation) as LottieAnimationView
                val action = getCachedView(R.id.btnPositive) as Button
                val readMore = getCachedView(R.id.readMoreText) as TextView
                playStepAnimation(dottedAnim, "how_does_it_work_line_going_straight.json", action, readMore,
                    AnimatorCallbacks().apply { onEnd = StepAnimationConsumer(step, 1, this@HowDoesItWorkActivity) })
            }
        }
    }

    /**
     * The asset loads asynchronously, and ResultAnimationHandler receives the loaded composition
     * along with the views and callbacks. isAnimating is set first so checkNextStep cannot start
     * another step while this one is loading or playing.
     */
    fun playStepAnimation(
        dottedAnim: LottieAnimationView,
        animationFile: String,
        view: View,
        number: TextView,
        animatorCallbacks: AnimatorCallbacks
    ) {
        isAnimating = true
        AnimationLoader.fromAsset(this, animationFile)
            .addListener(ResultAnimationHandler(dottedAnim, view, number, animatorCallbacks))
    }

    /**
     * Makes the line and view visible at alpha 0, so they take up layout space but stay unseen
     * until faded in. In step 6 the number slot holds readMoreText, so after sign-up the read-more
     * link is set to GONE instead.
     */
    fun showStepViews(dottedAnim: LottieAnimationView, view: View, number: TextView) {
        dottedAnim.isVisible = true
        view.alpha = 0f
        view.isVisible = true
        number.alpha = 0f
        number.visibility = if (isAfterSignup && number == getCachedView(R.id.readMoreText)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * getDrawingRect gives the visible area in scrolled content coordinates, and the view's y is
     * compared against it. The line counts as visible when its top is below the visible top and
     * its vertical midpoint is above the visible bottom. For example, scrolled to 400 with height
     * 1000 gives 400..1400: a line at y 1200 and height 300 has midpoint 1350 and is visible,
     * while at y 1300 its midpoint 1450 is not.
     */
    fun isViewVisible(view: LottieAnimationView): Boolean {
        val rect = Rect()
        (getCachedView(R.id.scrollView) as BottomFadingScrollView).getDrawingRect(rect)
        val y1 = view.y
        val y2 = view.y + view.height / 2
        return rect.top < y1 && rect.bottom > y2
    }

    /**
     * Advances by at most one step per call and only when no animation is running. Each branch
     * checks the dotted line of the step after currentStep and calls showStep(currentStep + 1) if
     * that line is in view.
     */
    fun checkNextStep() {
        if (isAnimating) return
        if (currentStep == 6) return
        when (currentStep) {
            1 -> {
                if (currentStep < 2) {
                    val target = getCachedView(R.id.secondStepDottedAnimation) as LottieAnimationView
                    if (isViewVisible(target)) showStep(currentStep + 1)
                }
            }
            2 -> {
                if (currentStep < 3) {
                    val target = getCachedView(R.id.thirdStepDottedAnimation) as LottieAnimationView
                    if (isViewVisible(target)) showStep(currentStep + 1)
                }
            }
            3 -> {
                if (currentStep < 4) {
                    val target = getCachedView(R.id.fourthStepDottedAnimation) as LottieAnimationView
                    if (isViewVisible(target)) showStep(currentStep + 1)
                }
            }
            4 -> {
                if (currentStep < 5) {
                    val target = getCachedView(R.id.fifthStepDottedAnimation) as LottieAnimationView
                    if (isViewVisible(target)) showStep(currentStep + 1)
                }
            }
            5 -> {
                if (currentStep < 6) {
                    val target = getCachedView(R.id.lastStepDottedAnimation) as LottieAnimationView
                    if (isViewVisible(target)) showStep(currentStep + 1)
                }
            }
            6 -> (getCachedView(R.id.scrollView) as BottomFadingScrollView)
                .viewTreeObserver
                .removeOnScrollChangedListener(scrollListener)
        }
    }
}
