/*
 * Builds its title and five star images in code, then binds each RatingBucket through
 * setDiscoverRow, which resets the stars and gives every star a RatingSelectionHandler holding the
 * order, the shared rating state and this view. The companion's onRatingSelected fills the stars,
 * starts the rating screen for a result and runs the self-removal runnable. setDiscoverRow has to
 * run before onRatingSelected, since only it sets the bucket that method reads.
 */
package app.discover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.RecyclerView
import app.rating2.TabType
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Discover row asking the user to rate a collected order with one to five stars. A selected rating
 * opens the rating screen for that order, and the row then removes itself from the list.
 */
class RatingRowView(context: Context) : DiscoverRowView(context) {

    /**
     * Read and cast to RatingBucket by onRatingSelected, so reaching that method before the first
     * bind throws.
     */
    lateinit var bucket: DiscoverRow
    private val titleView = TextView(context)
    private val starRow = LinearLayout(context)
    /**
     * In star order: index i holds the star for a rating of i + 1.
     */
    private val stars = ArrayList<ImageView>()
    private val ratingState = mutableStateOf(0)
    /**
     * When never set, a chosen rating still opens the rating screen but the row stays in the list.
     */
    private var selfRemovalRunnable: Runnable? = null

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        val padding = ViewUtils.dpToPx(16)
        setPadding(padding, padding, padding, padding)
        addView(titleView)
        starRow.gravity = Gravity.CENTER_HORIZONTAL
        addView(starRow)
        for (i in 1..5) {
            val star = ImageView(context)
            star.setImageResource(android.R.drawable.star_big_off)
            star.contentDescription = i.toString()
            starRow.addView(star)
            stars.add(star)
        }
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        bucket = discoverRow
        val ratingBucket = discoverRow as RatingBucket
        titleView.text = ratingBucket.bucket.title ?: ratingBucket.bucket.bucketTitle
        // Reset on each bind so a reused view does not show a previous bucket's rating.
        ratingState.value = 0
        showStars(0)
        // Without a rating order, this bind adds no click listeners to the stars.
        val order = ratingBucket.bucket.ratingOrder ?: return
        stars.forEachIndexed { index, star ->
            val handler = RatingSelectionHandler(order, ratingState, this)
            // The first star passes 1 and the fifth passes 5.
            star.setOnClickListener { handler.invoke(index + 1) }
        }
    }

    /**
     * Fills the stars whose index is below selected: 3 fills the first three, and 0 empties all of
     * them.
     */
    private fun showStars(selected: Int) {
        stars.forEachIndexed { index, star ->
            star.setImageResource(if (index < selected) android.R.drawable.star_big_on else android.R.drawable.star_big_off)
        }
    }

    companion object {
        /**
         * Fills the chosen stars and opens the rating screen for the row's order with that score.
         */
        fun onRatingSelected(host: RatingRowView, selectedStars: Int) {
            host.showStars(selectedStars)
            val order = (host.bucket as RatingBucket).bucket.ratingOrder ?: return
            val activity = FragmentComponentManager.findActivity(host.context) as Activity
            val intent = Intent(activity, RatingActivity::class.java)
            intent.putExtra("order", order)
            intent.putExtra("rating", selectedStars)
            intent.putExtra("source", TabType.DISCOVER)
            activity.startActivityForResult(intent, 128)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            // Runs right after the rating screen is started, not when its result comes back.
            host.selfRemovalRunnable?.run()
        }
    }
}
