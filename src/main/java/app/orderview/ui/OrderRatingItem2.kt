/*
 * Shows the overall star rating module of an order and lets the user pick one to five stars before
 * opening the full rating screen. For an unrated order, a star tap goes through onStarClicked to
 * setRating, which stores the score in ratingItem, posts one StarAnimationRunnable per chosen star
 * and enables submit. Submit passes that score on to RatingActivity. For a rated order, the saved
 * stars are filled and input is locked, and a score of three or less offers a shortcut to contact
 * support. StarAnimationRunnable reads the stars list by index.
 */
package app.orderview.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import kotlinx.coroutines.CoroutineScope as TaskScope
import com.google.android.play.core.review.ReviewManager as FeedbackManager
import com.google.android.play.core.review.ReviewManagerFactory as FeedbackManagerFactory
import app.rating2.TabType
import app.ui.util.dpToPx as dp
import app.ui.extensions.setOnClick
import com.app.tgtg.R
import com.app.tgtg.activities.BaseActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import dagger.hilt.android.internal.managers.FragmentComponentManager
import support.ContactRequest
import support.ContactSource
import support.SupportType
import app.notifications.OrderRatingNotification as OrderRatingNotifier

/**
 * The constructor takes the activity twice instead of the standard view arguments, so the lint
 * check for a view constructor is silenced.
 */
@SuppressLint("ViewConstructor")
class OrderRatingItem2(activity: OrderActivity, scope: OrderActivity) : OrderItemView(activity) {

    /**
     * The activity passed as scope is kept typed as a coroutine scope, so OrderActivity must
     * implement one.
     */
    private val scope: TaskScope = scope

    /**
     * Kotlin runs initializers in declaration order, so this inflation happens before the stars
     * list below looks up its views.
     */
    init {
        inflate(activity, R.layout.order_rating_module_view, this)
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * All three ratings start at INITIAL_RATING; only the overall one is changed, by setRating,
     * and it is read on submit.
     */
    private val ratingItem = OrderRatingItem(
        Rating(INITIAL_RATING),
        Rating(INITIAL_RATING),
        Rating(INITIAL_RATING)
    )

    /**
     * Assigned only in bind for an unrated order; reading it before then throws.
     */
    lateinit var manager: FeedbackManager
    /**
     * Indexes 0 to 4 hold stars one to five, matching the counts used by setRating and bind.
     */
    val stars: ArrayList<View> = arrayListOf(
        findViewById<ImageView>(R.id.starOne),
        findViewById<ImageView>(R.id.starTwo),
        findViewById<ImageView>(R.id.starThree),
        findViewById<ImageView>(R.id.starFour),
        findViewById<ImageView>(R.id.starFive),
    )

    companion object {
        const val INITIAL_RATING = 0
    }

    /**
     * Ids other than the five stars are ignored.
     */
    private fun onStarClicked(view: View) {
        when (view.id) {
            R.id.starOne -> setRating(1)
            R.id.starTwo -> setRating(2)
            R.id.starThree -> setRating(3)
            R.id.starFour -> setRating(4)
            R.id.starFive -> setRating(5)
        }
    }

    /**
     * Example with rating 3: stars 0, 1 and 2 are animated at 110, 120 and 130 ms, while stars 3
     * and 4 are reset to deselected at once, so lowering a rating clears the higher stars.
     */
    private fun setRating(rating: Int) {
        ratingItem.overallRating!!.rating = rating
        var delay = 100L
        (0 until rating).forEach { index ->
            delay += 10L;
            // Each runnable sets its star to the selected image when its animation starts, so the
            // selection appears star by star.
            Handler().postDelayed(
                StarAnimationRunnable(
                    index,
                    this
                ), delay
            )
        }
        (rating until stars.size).forEach { index ->
            stars[index].setBackgroundResource(R.drawable.star_deselected)
        }
        val btn = findViewById<Button>(R.id.btnSubmit)
        // Submit is enabled on the first pick and stays enabled after that.
        if (btn.isEnabled) return
        btn.isEnabled = true
    }

    override fun bind(order: Order) {
        this.order = order

        if (!order.isRated) {
            stars.forEach { it.setOnClick { onStarClicked(it) } }
            // Submit shows the rating notification from a shared instance created on first use,
            // locks the stars and opens RatingActivity with the order, the chosen score and the
            // order tab as source, under request code 128.
            findViewById<Button>(R.id.btnSubmit).setOnClick {
                context.let {
                    if (OrderRatingNotifier.instance == null) {
                        OrderRatingNotifier.instance = OrderRatingNotifier(it)
                    }
                    OrderRatingNotifier.instance!!.show()
                    stars.forEach { it.isClickable = false }
                    // findActivity walks the view's context to the hosting activity, which must be
                    // a BaseActivity.
                    val activity = FragmentComponentManager.findActivity(context) as BaseActivity
                    val score = ratingItem.overallRating!!.rating
                    val intent = Intent(activity, RatingActivity::class.java)
                    intent.putExtra("order", order)
                    intent.putExtra("rating", score)
                    intent.putExtra("source", TabType.ORDER)
                    activity.startActivityForResult(intent, 128)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_bottom_to_top,
                        R.anim.stay
                    )
                }
            }
            manager = FeedbackManagerFactory.create(context)
            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    val reviewInfo = request.result
                }
            }
            // Logged each time an unrated order is bound, tagged with its order id and an Order
            // source.
            EventTrackingManager.instance.logEventInternal(
                AnalyticsEvent.SCREEN_RATE_ORDER,
                hashMapOf(
                    "Order_Id" to order.orderId,
                    "Source" to "Order"
                )
            )
        } else {
            // Fills the first overallRating stars; a score of 4 selects indexes 0 to 3. The score
            // must be non-null and at most 5, or this throws.
            order.overallRating!!.apply {
                repeat(this) { index ->
                    stars[index].setBackgroundResource(R.drawable.star_selected)
                }
            }
            stars.forEach { it.isClickable = false }
            findViewById<Button>(R.id.btnSubmit).visibility = View.GONE
            findViewById<TextView>(R.id.title)
                .setText(context.getString(R.string.order_rating_overall_post_rating))

            // Scores of 3 or less get a helper text and a button to contact support about a bad
            // order; higher scores hide the helper and add 24 dp of bottom padding instead.
            if (order.overallRating!! <= 3) {
                findViewById<TextView>(R.id.ratingHelperText).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnNegative).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnNegative).setOnClick {
                    (context as OrderActivity).let {
                        // The contact request uses the order currently held by the activity's view
                        // model, not the bound one; if that is null the tap does nothing.
                        it.viewModel.orderLiveData.value?.let { order ->
                            ContactRequest(
                                SupportType.CONSUMER,
                                topic = ContactSource.BAD_ORDER_EXPERIENCE,
                                isTopicPreset = true,
                                order = order,
                                isOrderPreset = true,
                                enterFrom = "order"
                            ).run {
                                val intent = Intent(it, ContactUsActivity::class.java)
                                intent.putExtra("entryData", this)
                                // Request code 1000 marks the contact screen's result for the
                                // activity.
                                it.startActivityForResult(intent, 1000)
                                it.overridePendingTransition(
                                    R.anim.slide_in_from_right_to_left,
                                    R.anim.slide_out_from_right_to_left
                                )
                            }
                        }
                    }
                }
            } else {
                findViewById<TextView>(R.id.ratingHelperText).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.contentLayout)
                    .setPadding(0, 0, 0, 24.dp)
            }
        }
    }


}
