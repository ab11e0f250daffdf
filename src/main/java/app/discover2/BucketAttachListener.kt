/*
 * Keeps each bucket carousel's horizontal scroll position while its row leaves and re-enters the
 * discover list, and drops the row's items from impression tracking on detach. On detach, a
 * BucketView's title and current offset are saved as a pair in the fragment's filterEntries list,
 * replacing any earlier pair with that title. On attach, getFilterIndex looks the offset up by
 * title and scrollBy replays it. Titles are the only key, so two buckets with the same title share
 * one saved offset.
 */
package app.discover2

import android.view.View
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import app.discover.BucketView
import bucketviews.CompactBucketView
import app.discover.NearbyItemView
import com.app.tgtg.activities.tabdiscover.model.buckets.NearbyItemBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item

class BucketAttachListener(private val discoverFragment: DiscoverFragment) :
    RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewDetachedFromWindow(view: View) {
        if (view is BucketView) {
            // Each visible-item key is the item id followed by the bucket's filler type; a null
            // item id throws at the force unwrap.
            view.itemAdapter.items.filterIsInstance<Item>()
                .forEach { item ->
                    view.impressionHelper.removeVisibleItem(
                        item.information.itemId!!
                                + (view.discoverBucket as DiscoverBucket).fillerType
                    )
                }
            val name = view.binding.title.text.toString()
            // The scroll offset read here is the value that onChildViewAttachedToWindow later
            // passes to scrollBy.
            val index = view.binding.itemList.computeHorizontalScrollOffset()
            val filtersList = discoverFragment.filterEntries

            // Pairs hold the title first and the offset second.
            val i = filtersList.filter { name == it.first }
            if (i.isEmpty()) {
                filtersList.add(Pair(name, index))
            } else {
                // The replacement keeps the title first and the new offset second.
                val updated = Pair(i[0].first, index)
                // Removing and re-adding moves the updated pair to the end of the list; only the
                // first pair with a matching title is replaced.
                filtersList.remove(i[0])
                filtersList.add(updated)
            }

        } else if (view is NearbyItemView) {
            // Clears every carousel's visible marker; a missing item id uses an empty key.
            discoverFragment.discoverAdapter.carousels.forEach { bucket ->
                discoverFragment.impressionHelper
                    .removeVisibleItem((bucket as? NearbyItemBucket)?.item?.information?.itemId ?: "")
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
        if (view is BucketView) {
            val index = discoverFragment
                .getFilterIndex(view.binding.title.text.toString())
            // The scroll waits for doOnLayout because a freshly attached list has no laid-out
            // children to scroll yet.
            view.binding.itemList.doOnLayout { it.scrollBy(index, 0) }
        }
        if (view is CompactBucketView) {
            val index = discoverFragment
                .getFilterIndex(view.binding.title.text.toString())
            view.binding.itemList.doOnLayout { it.scrollBy(index, 0) }
        }
    }

}
