/*
 * Shows a horizontal strip of filter chips built from a shared FilterState: one removable label
 * for each active filter, "try" suggestions for options not yet set, and a clear-all action. Both
 * setSearchFilter and experimentManager must be set before rebuildItems or applySearchText runs,
 * since both read lateinit fields. rebuildItems builds a fresh list and hands it to the
 * FilterListAdapter with a full refresh. Item lambdas change the FilterState object directly,
 * while the host hears about changes through onFilterChanged, onClearFilter and onOpenFilter.
 */
package com.app.tgtg.activities.main.fragments.browse.ui.filter

import app.map.stores.FilterListAdapter
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import app.browse.filter.FilterItem
import app.browse.filter.FilterListCallback
import app.browse.filter.SearchFilterView
import app.model.CollectionTimeRange
import app.model.DietCategory
import app.model.FilterState
import app.model.FoodType
import app.ui.util.FeatureExperiments

class FilterListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
  /**
   * Only applySearchText invokes this, always with 0.
   */
  var onFilterChanged: ((count: Long) -> Unit)? = null
  var onClearFilter: (() -> Unit)? = null
  var onOpenFilter: (() -> Unit)? = null
  private lateinit var searchFilter: FilterState
  lateinit var experimentManager: FeatureExperiments
  var items = ArrayList<FilterItem>()

  /**
   * Reads the adapter's count, or 0 if no adapter is attached.
   */
  val itemCount: Int
    get() = adapter?.itemCount ?: 0

  fun getFilter(): FilterState = searchFilter

  /**
   * Hides the soft keyboard only when the context is an Activity, then either records new search
   * text or just redraws the chips.
   */
  fun applySearchText(text: String) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (imm != null && context is Activity) {
      imm.hideSoftInputFromWindow((context as Activity).currentFocus?.windowToken, 0)
    }

    // Example: typing "pizza" over stored "" updates the filter and fires onFilterChanged(0);
    // submitting the same text only rebuilds with silent false.
    if (text != searchFilter.searchText) {
      searchFilter.updateSearchText(text)
      onFilterChanged?.invoke(0L)
    } else {
      rebuildItems(false)
    }
  }

  init {
    // The casts to FilterListAdapter in setSearchFilter and rebuildItems rely on this adapter
    // staying in place.
    adapter = FilterListAdapter(FilterListCallback(this))
    layoutManager =
      LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
  }

  fun setSearchFilter(filter: FilterState) {
    // The view and the adapter share the same FilterState object, so edits made by item lambdas
    // are visible to both.
    searchFilter = filter
    (adapter as FilterListAdapter).searchFilter = filter
  }

  /**
   * With silent true, only the open-filter and search-toggle items remain, and only when the
   * browse-filter experiment is off. With silent false, labels, suggestions and clear-all follow.
   */
  fun rebuildItems(silent: Boolean) {
    items = ArrayList()

    if (!experimentManager.isBrowseFilterEnabled()) {
      items.add(FilterItem.ActionItem { onOpenFilter?.invoke() })
    }

    if (!experimentManager.isBrowseFilterEnabled()) {
      items.add(
        FilterItem.ToggleItem {
          // When the search view is expanded, its text is applied. When it is collapsed, the list
          // rebuilds silently, so only the leading items show.
          if (it is SearchFilterView) {
            if (it.expanded) {
              applySearchText(it.searchText)
            } else {
              rebuildItems(true)
            }
          }
        }
      )
    }
    if (!silent) {
      val filter = searchFilter

      // Each label's lambda removes just its own filter from the captured FilterState when tapped.
      if (filter.hasSearchText()) {
        items.add(
          FilterItem.LabeledItem(
            resources.getString(R.string.browse_filter_search).format(filter.searchText)
          ) {
            filter.updateSearchText("")
          }
        )
      }

      if (filter.hideSoldOut) {
        items.add(
          FilterItem.LabeledItem(
            resources.getString(R.string.filter_hide_sold_out_header)
          ) { filter.hideSoldOut = false }
        )
      }

      if (filter.hasPickupTimeFilter()) {
        items.add(FilterItem.LabeledItem(filter.collectionTimeRange.toString()) {
            filter.collectionDays.clear()
            // Clearing the pickup filter empties the days and resets the time range to the full 0
            // to 24 hour span.
            filter.collectionTimeRange.times = listOf(0.0f, 24.0f)
          }
        )
      }

      if (filter.foodTypes.size > 0) {
        val foodTypes = filter.foodTypes

        // The remove inside the lambda runs later, on tap, so it does not change the set while
        // this loop walks it.
        foodTypes.forEach { foodType ->
          items.add(
            FilterItem.LabeledItem(resources.getString(foodType.nameRes)) {
              filter.foodTypes.remove(foodType)
            }
          )
        }
      }

      if (filter.dietCategories.size > 0) {
        val dietCategories = filter.dietCategories

        dietCategories.forEach { dietCategory ->
          items.add(
            FilterItem.LabeledItem(resources.getString(dietCategory.nameRes)) {
              filter.dietCategories.remove(dietCategory)
            }
          )
        }
      }

      // A suggestion appears only for an option that is not active. Each one logs a preview-click
      // event with a Type value before switching the option on.
      if (!filter.hideSoldOut) {
        items.add(
          FilterItem.HeaderItem(
            resources.getString(R.string.browse_filter_try_prefix).format(
              resources.getString(R.string.filter_item_title_hide_sold_out)
            )
          ) {
            EventTrackingManager.instance.logEventWithValue(
              AnalyticsEvent.ACTION_FILTER_PREVIEW_CLICKED,
              "Type",
              "Hide_Soldout"
            )
            filter.hideSoldOut = true
          }
        )
      }

      if (!filter.foodTypes.contains(FoodType.MEAL)) {
        items.add(
          FilterItem.HeaderItem(
            resources.getString(R.string.browse_filter_try_prefix)
              .format(
                resources.getString(R.string.generic_category_meals)
              )
          ) {
            EventTrackingManager.instance.logEventWithValue(
              AnalyticsEvent.ACTION_FILTER_PREVIEW_CLICKED,
              "Type",
              "Meals"
            )
            filter.foodTypes.add(FoodType.MEAL)
          }
        )
      }

      if (!filter.foodTypes.contains(FoodType.BAKED_GOODS)) {
        items.add(
          FilterItem.HeaderItem(
            resources.getString(R.string.browse_filter_try_prefix)
              .format(
                resources.getString(R.string.generic_category_baked_goods)
              )
          ) {
            EventTrackingManager.instance.logEventWithValue(
              AnalyticsEvent.ACTION_FILTER_PREVIEW_CLICKED,
              "Type",
              "Bread_Pastry"
            )
            filter.foodTypes.add(FoodType.BAKED_GOODS)
          }
        )
      }

      if (!filter.dietCategories.contains(DietCategory.VEGETARIAN)) {
        items.add(
          FilterItem.HeaderItem(
            resources.getString(R.string.browse_filter_try_prefix)
              .format(
                resources.getString(R.string.generic_preference_vegetarian)
              )
          ) {
            EventTrackingManager.instance.logEventWithValue(
              AnalyticsEvent.ACTION_FILTER_PREVIEW_CLICKED,
              "Type",
              "Vegetarian"
            )
            // Choosing vegetarian replaces any diet categories already chosen instead of adding to
            // them.
            filter.dietCategories.clear()
            filter.dietCategories.add(DietCategory.VEGETARIAN)
          }
        )
      }

      // Clear-all shows when any preference or search text is set. The host does the clearing
      // through onClearFilter.
      if (searchFilter.hasPreferences() || searchFilter.hasSearchText()) {
        items.add(
          FilterItem.LabeledActionItem(
            resources.getString(R.string.browse_filter_clear_all)
          ) {
            onClearFilter?.invoke()
          }
        )
      }
    }

    (adapter as FilterListAdapter).items = items
    (adapter as FilterListAdapter).notifyDataSetChanged()
  }
}
