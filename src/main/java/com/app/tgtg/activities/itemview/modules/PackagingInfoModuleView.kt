/*
 * Inflates the packaging-info layout into this module view and keeps its dot, root and packaging
 * text in a binding for callers to fill. The constructor looks up each required child once and
 * throws a NullPointerException naming the first one missing.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.tgtg.R
import app.databinding.ItemHeaderBinding
import app.itemview.ui.BaseModuleView
import androidx.viewbinding.ViewBindings as ViewLookup

class PackagingInfoModuleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

  var binding: ItemHeaderBinding

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.item_view_package_info, this, false)
    addView(view)
    // Every child view of the layout is required; the first missing one is reported by its ID
    val dot = ViewLookup.findChildViewById(view, R.id.dot) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dot))
    // Throws ClassCastException unless the layout's root is a RelativeLayout.
    val root = view as RelativeLayout
    val packagingText = ViewLookup.findChildViewById(view, R.id.packagingText) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.packagingText))
    // The title and the plain view are required but not kept, so a layout that lacks them fails
    // here at construction.
    ViewLookup.findChildViewById(view, R.id.title) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
    ViewLookup.findChildViewById<View>(view, R.id.view)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view))
    binding = ItemHeaderBinding(dot, root, packagingText)
  }
}
