/*
 * Inflates the sold-out layout for an item view and keeps the favourite container, favourite icon,
 * next-sale time text and root in a binding for callers to fill. The constructor throws on the
 * first missing child view and names its resource ID, so a changed layout fails when the view is
 * created rather than on later use.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.FavoriteBinding
import app.itemview.ui.BaseModuleView
import androidx.viewbinding.ViewBindings

class SoldOutStateModuleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

  /**
   * Takes the whole Item, unlike the nearby carousel's callback, which takes a ParameterEquality.
   */
  var onFavoriteClick: ((Item) -> Unit)? = null

  var binding: FavoriteBinding

  companion object {
    const val defaultState = 0
  }

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.item_view_sold_out_state, this, false)
    addView(view)
    // Every child view of the layout is required; the first missing one is reported by its ID
    val favView = ViewBindings.findChildViewById<View>(view, R.id.clSoldOutFavView) as ConstraintLayout?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clSoldOutFavView))
    val favoriteIcon = ViewBindings.findChildViewById<View>(view, R.id.ibSoldOutFavorite) as FavoriteIconView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ibSoldOutFavorite))
    val nextSaleStartTime = ViewBindings.findChildViewById<View>(view, R.id.nextSaleStartTime) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nextSaleStartTime))
    // Throws ClassCastException unless the layout's root is a RelativeLayout.
    val root = view as RelativeLayout
    // These three views are checked for presence only and are not kept in the binding, so the
    // layout must still contain them.
    ViewBindings.findChildViewById<View>(view, R.id.soldOutFavMessage) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.soldOutFavMessage))
    ViewBindings.findChildViewById<View>(view, R.id.view)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view))
    ViewBindings.findChildViewById<View>(view, R.id.view1)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view1))
    // The arguments must follow FavoriteBinding's constructor order, and all four are non-null by
    // this point.
    binding = FavoriteBinding(favView, favoriteIcon, nextSaleStartTime, root)
  }

}
