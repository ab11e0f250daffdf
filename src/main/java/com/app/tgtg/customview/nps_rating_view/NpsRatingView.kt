/*
 * Shows NPS rating items in a ViewPager2 with an attached tab strip and passes selection and
 * completion on to a parent RatingCallback. The adapter receives this view as its callback, so
 * item events pass through here before reaching the parent. setRatings must run before any page
 * change or rating callback, because ratingList and parentRatingCallback are lateinit and throw if
 * read before they are assigned.
 */
package com.app.tgtg.customview.nps_rating_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TabsPagerBinding
import app.rating.NpsItem
import app.rating.NpsRatingAdapter
import app.rating.RatingCallback
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import app.ui.util.AnimatorCallbacks
import app.ui.util.dpToPx

class NpsRatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context,attrs), RatingCallback {
    private val binding: TabsPagerBinding
    var isDismissing = false
    lateinit var parentRatingCallback: RatingCallback
    private lateinit var ratingList: MutableList<NpsItem>

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.nps_rating_root, this, false)
        binding = TabsPagerBinding.bind(view)
        addView(binding.root)
        binding.npsViewPager2.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions outside the list are ignored, so a stray callback cannot index past
                // the end.
                if (position < 0 || ratingList.size <= position) return
                parentRatingCallback.onItemSelected(ratingList[position], position)
            }
        })
    }

    override fun onItemSelected(item: NpsItem, position: Int) {
        parentRatingCallback.onItemSelected(item, position)
    }

    override fun onRatingCompleted(rating: Int) {
        // The flag is set only on the single-item path and is never cleared in this class, so once
        // a dismissal starts every later completion is dropped.
        if (isDismissing) return
        // With two or more items, the parent is told at once. With one or none, the root shrinks
        // and fades over 100 ms, and the parent hears only when that animation ends.
        if (ratingList.size > 1) {
            parentRatingCallback.onRatingCompleted(rating)
        } else {
            isDismissing = true
            binding.root.animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(100)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(
                    AnimatorCallbacks(onEnd = {
                        parentRatingCallback.onRatingCompleted(rating)
                    })
                )
                .start()
        }
    }

    fun setRatings(ratings: List<NpsItem>, defaultIndex: Int, callback: RatingCallback) {
        // The view and the adapter each get their own copy, so later changes to the caller's list
        // reach neither.
        ratingList = ratings.toMutableList()
        parentRatingCallback = callback
        val adapter = NpsRatingAdapter(this, ArrayList(ratings))
        binding.npsViewPager2.adapter = adapter
        // An out-of-range index, such as 3 for a three-item list, is ignored and the pager keeps
        // its current page.
        if (defaultIndex in ratings.indices) {
            binding.npsViewPager2.currentItem = defaultIndex
        }
        // A single item needs no tabs, so the strip is hidden and 16dp of bottom padding is added
        // to the pager.
        if (ratings.size > 1) {
            TabLayoutMediator(binding.aboutTabLayout, binding.npsViewPager2, TabConfigurationStrategy { _, _ -> }).attach()
        } else {
            binding.aboutTabLayout.isVisible = false
            binding.npsViewPager2.setPadding(0, 0, 0, 16.dpToPx)
        }
    }
}
