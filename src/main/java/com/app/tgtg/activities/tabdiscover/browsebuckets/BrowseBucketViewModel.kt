/*
 * Holds the state of the bucket screen, with each public MutableLiveData exposed again as a
 * read-only LiveData that the activity observes. The activity writes fillerTypeValue and the
 * loading and filler flags and then passes this view model to loadBucket.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import app.analytics.EventTrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.event2.EventRepository
import app.event2.ItemRepository

class BrowseBucketViewModel(
  val itemRepository: ItemRepository,
  val eventRepository: EventRepository,
  val tracker: EventTrackingManager?,
  savedStateHandle: SavedStateHandle,
) : ViewModel() {
  /**
   * Set by the activity from the filler type extra before loading starts; it stays null on the
   * direct path.
   */
  var fillerTypeValue: String? = null
  val bucketState = MutableLiveData<DiscoverBucket>()
  val bucketData: LiveData<DiscoverBucket>
    get() = bucketState
  val loadingState = MutableLiveData<Boolean>()
  val loadingData: LiveData<Boolean>
    get() = loadingState
  val emptyState = MutableLiveData<Boolean>()
  val emptyData: LiveData<Boolean>
    get() = emptyState
  val fillerState = MutableLiveData<Boolean>()
  val fillerData: LiveData<Boolean>
    get() = fillerState
  val pageSize = 50
}
