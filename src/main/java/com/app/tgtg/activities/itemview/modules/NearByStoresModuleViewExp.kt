/*
 * Shows a horizontal carousel of nearby items under a title and subtitle, leaving out the item the
 * base view already holds. The constructor inflates the layout, checks each required child view
 * and wires the close icon to onCloseButtonClicked. setData then builds the filtered list and a
 * fresh adapter, which forwards each favourite tap to onFavoriteClick. The callbacks are read only
 * when a click happens, so they can be set before or after setData.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.CarouselBinding
import app.parcel.ParameterEquality
import app.itemview.ui.BaseModuleView
import app.itemview.ui.ItemAdapter as BucketCarousel
import androidx.viewbinding.ViewBindings as ViewLookup

class NearByStoresModuleViewExp @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : BaseModuleView(context, attrs) {

  /**
   * Read at tap time through the adapter's callback, so while it is null a favourite tap does
   * nothing.
   */
  var onFavoriteClick: ((ParameterEquality) -> Unit)? = null
  var onCloseButtonClicked: (() -> Unit)? = null

  var binding: CarouselBinding

  companion object {
    const val defaultState = 0
  }

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.item_view_nearby_exp, this, false)
    addView(view)
    // Every child view of the layout is required; the first missing one is reported by its ID
    val closeView = ViewLookup.findChildViewById(view, R.id.closeNearByImageView) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.closeNearByImageView))
    // Throws ClassCastException unless the layout's root is a ConstraintLayout.
    view as ConstraintLayout
    val storeList = ViewLookup.findChildViewById(view, R.id.rvStoreList) as RecyclerView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvStoreList))
    val subTitleView = ViewLookup.findChildViewById(view, R.id.subTitleTextView) as AppCompatTextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subTitleTextView))
    val titleView = ViewLookup.findChildViewById(view, R.id.title) as AppCompatTextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
    binding = CarouselBinding(closeView, storeList, subTitleView, titleView)
    // Horizontal and not reversed, so the items scroll sideways in list order.
    binding.itemsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    binding.iconView.setOnClickListener { onCloseButtonClicked?.invoke() }
  }

  fun setData(data: List<Item>) {
    val modifiedList = arrayListOf<Item>()

    data.forEach {
      // Keeps only entries whose itemId differs from that of item, the base view's current item;
      // if item is null the right side is null. Example: with item id 7 and data ids 7, 8 and 9,
      // the carousel shows 8 and 9.
      if (it.information.itemId != item?.information?.itemId) {
        modifiedList.add(it)
      }
    }

    // Each call replaces the adapter, so the carousel is rebuilt from the new list rather than
    // updated in place.
    binding.itemsRecycler.adapter = BucketCarousel(modifiedList) {
      onFavoriteClick?.invoke(it)
    }

    binding.titleText.text = context.getText(R.string.item_view_nearby_title)
    binding.subtitleText.text = context.getText(R.string.item_view_nearby_sub_title)
  }

  fun getData(): List<Item>? {
    return null
  }
}
