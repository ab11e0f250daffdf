/*
 * Inflates the description layout into this module view and resolves its child views into a
 * binding during construction, failing at once with a NullPointerException that names the first
 * required id it cannot find. After that, callers reach the views through binding, can assign
 * trackEvent to receive an analytics event with a parameter map, and call createTagView to build a
 * styled, wrap-content tag label, which they add to a layout of their choosing. position and
 * lineCount are plain mutable values held for callers.
 */
package com.app.tgtg.activities.itemview.modules

import app.analytics.AnalyticsEvent
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.tgtg.R
import app.databinding.ListItemViews as ItemViewDescriptionBinding
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.itemview.ui.BaseModuleView
import app.ui.util.ViewUtils
import androidx.viewbinding.ViewBindings as ViewFinder

class DescriptionModuleView(
    context: Context,
    attrs: AttributeSet?,
) : BaseModuleView(context, attrs) {

    /**
     * Optional analytics sink that takes an event and its parameter map; it stays null until a
     * caller assigns it.
     */
    var trackEvent: ((AnalyticsEvent, Map<String, Any?>) -> Unit)? = null
    /**
     * Starts at DEFAULT_INDEX, which is 0.
     */
    var position = DEFAULT_INDEX
    // Lines of the full description, measured once on first layout.
    var lineCount = 0
    var binding: ItemViewDescriptionBinding

    init {
        // Passing false as the last argument returns the inflated root itself rather than this
        // container, which the lookups and the RelativeLayout cast below need; the parent argument
        // still supplies layout params, and addView attaches the root explicitly.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.item_view_description, this, false)
        addView(rootView)

        // Resolves the required child views; the id tried last is reported when one is missing
        var missingId = R.id.allergensBtn
        // Each return@find null leaves this labelled block early with null, skipping every
        // remaining lookup and the binding construction.
        val foundBinding = run find@{
            val allergensBtn = ViewFinder.findChildViewById<RelativeLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.bottomTabText
            // The found view is not kept; this lookup only requires the layout to contain
            // bottomTabText.
            ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.description
            val description = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            // If the layout root is not a RelativeLayout, this cast throws ClassCastException
            // before the remaining ids are checked.
            val root = rootView as RelativeLayout
            missingId = R.id.descriptionLayout
            ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.genericDescriptionLayout
            val genericDescriptionLayout =
                ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.genericManufacturerDescriptionLayout
            val genericManufacturerDescriptionLayout =
                ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.itemDescriptionLayout
            val itemDescriptionLayout =
                ViewFinder.findChildViewById<RelativeLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.readMoreChevron
            val readMoreChevron = ViewFinder.findChildViewById<ImageView>(rootView, missingId) ?: return@find null
            missingId = R.id.title
            ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.typeLayout
            val typeLayout = ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            missingId = R.id.view
            ViewFinder.findChildViewById<View>(rootView, missingId) ?: return@find null
            missingId = R.id.view1
            val view1 = ViewFinder.findChildViewById<View>(rootView, missingId) ?: return@find null
            // The binding takes only the nine views kept above, positionally and in this order.
            ItemViewDescriptionBinding(
                allergensBtn,
                description,
                root,
                genericDescriptionLayout,
                genericManufacturerDescriptionLayout,
                itemDescriptionLayout,
                readMoreChevron,
                typeLayout,
                view1,
            )
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        binding = foundBinding
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId),
            )
    }

    fun createTagView(tag: String): TextView {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // marginEnd follows layout direction, so the 8dp gap falls on the right in left-to-right
        // text and on the left in right-to-left text.
        layoutParams.marginEnd = ViewUtils.dpToPx(8)

        // Wrapping the context with the style lets a TextView built in code resolve its defaults
        // from that style, since no style argument is passed to the constructor.
        val tvTag = TextView(ContextThemeWrapper(context, R.style.Body2_Bold_Black))
        tvTag.layoutParams = layoutParams
        // The drawable is loaded through the themed context, so any theme attributes it references
        // resolve against that style.
        tvTag.background = DrawableLoader.getDrawable(tvTag.context, R.drawable.item_view_tag_background)
        tvTag.text = tag
        return tvTag
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
