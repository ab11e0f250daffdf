/*
 * Inflates the address layout into this module view and builds a binding that exposes only the
 * store address text and the store info layout. The border, both icons and the info fields are
 * looked up only to require that the layout contains them. A missing id aborts construction with a
 * NullPointerException naming that id.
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
import app.databinding.TitleBarBinding
import app.itemview.ui.BaseModuleView
import androidx.viewbinding.ViewBindings as ViewFinder

class ItemAddressModuleView(
    context: Context,
    attrs: AttributeSet?,
) :
    BaseModuleView(context, attrs) {

    var binding: TitleBarBinding

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.item_view_address, this, false)
        addView(rootView)

        // Resolves the required child views; the id tried last is reported when one is missing
        var missingId = R.id.border
        val foundBinding = run find@{
            ViewFinder.findChildViewById<View>(rootView, missingId) ?: return@find null
            missingId = R.id.iconChevron
            ViewFinder.findChildViewById<ImageView>(rootView, missingId) ?: return@find null
            missingId = R.id.iconPin
            ViewFinder.findChildViewById<ImageView>(rootView, missingId) ?: return@find null
            missingId = R.id.infoFields
            ViewFinder.findChildViewById<LinearLayout>(rootView, missingId) ?: return@find null
            // The cast result is not kept; it only fails construction with ClassCastException if
            // the root is not a RelativeLayout.
            rootView as RelativeLayout
            missingId = R.id.storeAdress
            val storeAdress = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@find null
            missingId = R.id.storeInfoLayout
            val storeInfoLayout = ViewFinder.findChildViewById<RelativeLayout>(rootView, missingId) ?: return@find null
            // Only these two views are carried by the binding.
            TitleBarBinding(storeAdress, storeInfoLayout)
        }
        binding = foundBinding
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId),
            )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
