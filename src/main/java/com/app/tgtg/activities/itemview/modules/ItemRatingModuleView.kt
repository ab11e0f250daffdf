/*
 * Inflates the item rating layout into this module view and resolves a binding of the badge
 * layout, explainer, title, overall rating badge views, rating layout and rating value.
 * Construction aborts with a NullPointerException naming the first required id that is missing.
 * The view also keeps highlights, a list of RatingBadgeView instances that callers append to
 * through addHighlight. That list is separate from the view tree, so adding a badge to it does not
 * place the badge in any layout.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.tgtg.R
import app.databinding.ItemRatingModuleBinding
import app.itemview.ui.BaseModuleView
import app.sheet.RatingBadgeView
import androidx.viewbinding.ViewBindings as ViewFinder

class ItemRatingModuleView(
    context: Context,
    attrs: AttributeSet?,
) : BaseModuleView(context, attrs) {

    /**
     * The list is public and mutable; it accepts the same badge more than once and keeps insertion
     * order.
     */
    val highlights = mutableListOf<RatingBadgeView>()
    var binding: ItemRatingModuleBinding

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_view_item_rating, this, false)
        addView(rootView)

        // Resolves the required child views; the id tried last is reported when one is missing
        var missingId = R.id.badgeLayout
        val foundBinding = run find@{
            val badgeLayout = ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.explainer
            val explainer = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.llRatingExplainer
            // Several lookups, such as this one, discard their result and only require that the
            // view exists.
            ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.moduleTitle
            val moduleTitle = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.overallRatingBadgeBorder
            val overallRatingBadgeBorder = ViewFinder.findChildViewById<View>(rootView, missingId) ?: return@find null
            missingId = R.id.overallRatingBadgeLayout
            val overallRatingBadgeLayout =
                ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.ratingIcon
            ViewFinder.findChildViewById<ImageView>(rootView, missingId) ?: return@find null
            missingId = R.id.ratingLayout
            val ratingLayout = ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.ratingValue
            val ratingValue = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.tvTop3Highlights
            ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.view
            ViewFinder.findChildViewById<View>(rootView, missingId) ?: return@find null
            // The root cast comes after every lookup, so a root that is not a RelativeLayout fails
            // with ClassCastException only once all ids have been found.
            rootView as RelativeLayout
            ItemRatingModuleBinding(
                badgeLayout,
                explainer,
                moduleTitle,
                overallRatingBadgeBorder,
                overallRatingBadgeLayout,
                ratingLayout,
                ratingValue,
            )
        }
        binding = foundBinding
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId),
            )
    }

    /**
     * Appends the badge to highlights in call order, with no duplicate check and no change to the
     * views on screen.
     */
    fun addHighlight(badge: RatingBadgeView) {
        highlights.add(badge)
    }
}
