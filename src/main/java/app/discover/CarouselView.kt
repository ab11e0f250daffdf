/*
 * Shows a carousel row of the Discover list as a horizontal RecyclerView that snaps one page at a
 * time, with a row of dot indicators beneath it. setDiscoverRow copies the bucket's items into the
 * adapter. Each scroll-state change or layoutReady call redraws the dots for the first fully
 * visible page. While the shared autoScrollEnabled flag is set, each dot redraw schedules an
 * AutoScrollTask three seconds later, and a qualifying fling caught by the gesture detector clears
 * the flag. When the adapter reports a removal, the view polls until it is empty and then runs the
 * removal runnable its parent supplied.
 */
package app.discover

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.customview.SpeedyLinearLayoutManager
import discover.CarouselAdapter
import app.util.ActionConsumer

class CarouselView(context: Context) : DiscoverRowView(context) {
    val binding = RecyclerBinding.inflate(LayoutInflater.from(context), this, true)
    private val layoutManager = SpeedyLinearLayoutManager()
    /**
     * Set only by setDiscoverRow for a CarouselBucket; reading it before that throws.
     */
    lateinit var bucket: DiscoverRow
    val adapter = CarouselAdapter()
    val gestureDetector: GestureDetector
    /**
     * Created on first use; it holds the pending auto-scroll posts, which updateDots and
     * removeSelfWhenEmpty clear with removeCallbacksAndMessages(null).
     */
    private val nextPageHandler: Handler by lazy { Handler() }
    var buckets = arrayListOf<DiscoverRow>()
    /**
     * Supplied by DiscoverAdapter; until setSelfRemovalRunnable is called it stays null, and
     * emptying the carousel then removes nothing.
     */
    private var selfRemovalRunnable: Runnable? = null

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow is CarouselBucket) {
            bucket = discoverRow
            // A new list, so later changes to buckets leave discoverRow.items untouched.
            buckets = arrayListOf<DiscoverRow>().apply { addAll(discoverRow.items) }
            // More than one item gets 24dp side padding, a single item 8dp.
            setCarouselPadding(buckets.size > 1)
            adapter.updateItems(buckets)
            // Any removal reported by the adapter starts the empty-check polling in
            // removeSelfWhenEmpty.
            adapter.removalListener = ActionConsumer { removeSelfWhenEmpty(this@CarouselView) }
            updateDots(0)
        }
    }

    fun updateDots(selectedIndex: Int) {
        val dots: ArrayList<TextView> = arrayListOf()
        binding.dots.removeAllViews()
        // A negative index, such as the -1 RecyclerView returns when no item is fully visible, or
        // a single item leaves the dot row empty and schedules no auto-scroll.
        if (selectedIndex >= 0 && adapter.items.size > 1) {
            for (i in adapter.items.indices) {
                // Example: three items with selectedIndex 1 give three 7dp dots with 9dp side
                // margins, only the middle one filled.
                val dot = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(ViewUtils.dpToPx(9), 0, ViewUtils.dpToPx(9), 0)
                        height = ViewUtils.dpToPx(7)
                        width = ViewUtils.dpToPx(7)
                    }
                    background = if (i == selectedIndex) {
                        context.getDrawable(R.drawable.discover_carousel_filled_dot_background)
                    } else {
                        context.getDrawable(R.drawable.discover_carousel_empty_dot_background)
                    }
                }
                binding.dots.addView(dot)

                if (autoScrollEnabled) {
                    val autoScrollRunnable = AutoScrollTask(selectedIndex, this)
                    // This runs once per dot and clears pending posts first, so after the loop
                    // only one AutoScrollTask is left waiting.
                    nextPageHandler.removeCallbacksAndMessages(null)
                    nextPageHandler.postDelayed(autoScrollRunnable, 3000L)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    val touchListener = View.OnTouchListener { _, motionEvent ->
        gestureDetector.onTouchEvent(motionEvent)
        false
    }

    init {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // Snaps scrolling to one item at a time, which lets the first completely visible position
        // serve as the page index.
        androidx.recyclerview.widget.PagerSnapHelper().apply { attachToRecyclerView(binding.recyclerView) }
        binding.recyclerView.apply {
            layoutManager = this@CarouselView.layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Fires on every scroll state change; the dots are redrawn only when there are
                    // several items and some item is fully visible.
                    if (this@CarouselView.adapter.items.size > 1) {
                        if (this@CarouselView.layoutManager.findFirstCompletelyVisibleItemPosition() >= 0) {
                            updateDots(this@CarouselView.layoutManager.findFirstCompletelyVisibleItemPosition())
                        }
                    }
                }
            })
            adapter = this@CarouselView.adapter
            setOnTouchListener(touchListener)
        }
        // Assigned last, but touchListener only reads it when a touch arrives, after construction
        // has finished.
        gestureDetector = GestureDetector(context, FlingListener())
    }

    private fun setCarouselPadding(loadMorePadding: Boolean) {
        binding.recyclerView.apply {
            if (loadMorePadding) {
                setPadding(ViewUtils.dpToPx(24), 0, ViewUtils.dpToPx(24), 0)
            } else {
                setPadding(ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8), 0)
            }
        }
    }

    class FlingListener : GestureDetector.SimpleOnGestureListener() {
        private val minFlingDistance = 300
        private val minFlingVelocity = 300
        override fun onFling(event1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A fling by the user stops the automatic paging for good
            if (autoScrollEnabled) {
                try {
                    // Compares the absolute x coordinate of the ending event, not the distance
                    // travelled, and the horizontal speed against 300 each; ending at x=400 with
                    // velocityX -500 turns auto-scroll off.
                    if (Math.abs(event2.x) > minFlingDistance.toFloat() && Math.abs(velocityX) > minFlingVelocity.toFloat()) {
                        autoScrollEnabled = false
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            // Returning false leaves the event unconsumed.
            return false
        }
    }

    companion object {
        /**
         * Held in the companion, so one fling turns auto-scroll off for every CarouselView in the
         * process.
         */
        var autoScrollEnabled = true

        // Waits until the carousel has no items left, then lets the parent remove this row
        private fun removeSelfWhenEmpty(carouselView: CarouselView) {
            // Once empty, pending auto-scroll posts are dropped before the row is removed;
            // otherwise it checks again in 100 ms, with no limit on repeats while items remain.
            if (carouselView.adapter.items.isEmpty() == true) {
                carouselView.nextPageHandler.removeCallbacksAndMessages(null)
                carouselView.selfRemovalRunnable?.run()
            } else {
                Handler().postDelayed({ removeSelfWhenEmpty(carouselView) }, 100)
            }
        }

        /**
         * Called from outside once layout is done: redraws the dots for the first fully visible
         * page and reapplies the padding for the current item count.
         */
        fun layoutReady(carouselView: CarouselView) {
            carouselView.updateDots(carouselView.layoutManager.findFirstCompletelyVisibleItemPosition())
            carouselView.setCarouselPadding(carouselView.adapter.items.size > 1)
        }
    }
}
