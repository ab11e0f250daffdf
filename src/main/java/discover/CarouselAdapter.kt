/*
 * Feeds a RecyclerView with DiscoverRow entries and uses each row's layoutFile both as the view
 * type and as the choice of row view to build. updateItems swaps the whole list, and binding hands
 * each row to its DiscoverRowView. Both row views built here get a callback that lets the row
 * remove itself. The row is found by its runtime class, dropped from items and animated out, and
 * only the careers row also reports to removalListener.
 */
package discover

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverRowView
import app.discover.HowDoesItWorkCardView
import app.discover.ItemCarouselView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import app.util.ActionConsumer

class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {

    var removalListener: ActionConsumer<Boolean>? = null

    inner class CarouselViewHolder(val rowView: DiscoverRowView) : RecyclerView.ViewHolder(rowView)

    val items = ArrayList<DiscoverRow>()

    /**
     * Matches by runtime class, not identity, so it returns the first row of the same kind; -1
     * when none exists.
     */
    fun indexOfType(row: DiscoverRow) : Int {
        items.forEachIndexed { index, it ->
            if(it.javaClass == row.javaClass)
                return index
        }
        return -1
    }

    /**
     * Shows the given rows in place of the current ones.
     */
    fun updateItems(newItems: List<DiscoverRow>) {
        items.clear()
        items.addAll(newItems)
        // Nothing is diffed, so every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // A row whose layoutFile is neither of the two layouts handled in onCreateViewHolder makes
        // creation throw.
        return items[position].layoutFile
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val item = items[position]
        holder.rowView.setDiscoverRow(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        when (viewType) {

            R.layout.discover_careers -> {
                // The view passes back a row, and the first row of that class is removed; if none
                // is left, the list stays as it is.
                return CarouselViewHolder(ItemCarouselView(parent.context) {
                    indexOfType(it).let { index ->
                        if (index != -1) {
                            items.removeAt(index)
                            notifyItemRemoved(index)
                        }
                    }
                    // Fires with true even when no matching row was found.
                    removalListener?.accept(true)
                })
            }
            R.layout.discover_how_does_it_work -> {
                return CarouselViewHolder(HowDoesItWorkCardView(parent.context).apply {
                    setSelfRemovalRunnable(Runnable {
                        // A null discoverRow on the view leaves the list untouched, and this path
                        // never calls removalListener.
                        discoverRow?.let { row ->
                            indexOfType(row).let { index ->
                                if(index != -1) {
                                    items.removeAt(index)
                                    notifyItemRemoved(index)
                                }
                            }
                        }
                    })
                })
            }
            else -> {
                // Reached for any view type other than the two row layouts.
                throw IllegalStateException("Unexpected value: $viewType")
            }
        }
    }
}
