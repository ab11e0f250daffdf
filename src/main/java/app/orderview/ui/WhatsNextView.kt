/*
 * Shows a swipeable set of info pages about an order, with a tab indicator linked to the pager.
 * bind must run before anything else: it sets the manufacturer flag, inflates the layout and
 * attaches the adapter. The adapter reads that flag for both its page count and each page's
 * content. Views inside the inflated layout are looked up once and then served from a cache.
 */
package app.orderview.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.HeightWrappingViewPager
import com.app.tgtg.model.remote.Order
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.content.res.AppCompatResources

class WhatsNextView(activity: OrderActivity) : OrderItemView(activity) {

    private var isManufacturer = false

    private lateinit var adapter: WhatsNextPagerAdapter

    override fun bind(order: Order) {
        this.order = order
        // Only the exact "MANUFACTURER" order type counts; a null or any other type gives the
        // three-page variant.
        isManufacturer = "MANUFACTURER" == order.orderType
        // Attaches a fresh copy of the layout to this view on each call, while the cache keeps
        // returning views from the first copy.
        inflate(context, R.layout.order_whats_next, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        adapter = WhatsNextPagerAdapter()
        // Keeps up to three pages on each side alive, which covers every page of both variants, so
        // no page is recreated while swiping.
        findCachedView<HeightWrappingViewPager>(R.id.viewpagerContainer).offscreenPageLimit = 3
        findCachedView<HeightWrappingViewPager>(R.id.viewpagerContainer).adapter = adapter
        // With false, the tabs are built from the adapter now and are not rebuilt if the adapter's
        // data changes later.
        findCachedView<TabLayout>(R.id.indicator).setupWithViewPager(findCachedView<HeightWrappingViewPager>(R.id.viewpagerContainer), false)
    }

    /**
     * Filled lazily by findCachedView and keyed by view ID.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        return (viewCache[id] ?: findViewById<T>(id).apply {
            viewCache[id] = this
        }) as T
    }

    /**
     * Builds each page from its position and the manufacturer flag; the page view itself serves as
     * the pager's key object.
     */
    inner class WhatsNextPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val description: String
            val image: Drawable?
            when (position) {
                0 -> {
                    description = if (isManufacturer) context.getString(R.string.mnu_order_need_to_know_body1) else context.getString(R.string.order_need_to_know_first_page_description)
                    image = AppCompatResources.getDrawable(context, R.drawable.gfx_thumbs_up_icon)
                }
                1 -> if (isManufacturer) {
                    description = context.getString(R.string.mnu_order_need_to_know_body2)
                    image = AppCompatResources.getDrawable(context, R.drawable.gfx_parcel_icon)
                } else {
                    image = AppCompatResources.getDrawable(context, R.drawable.gfx_clock_icon)
                    description = context.getString(R.string.order_need_to_know_second_page_description)
                }
                2 -> {
                    image = AppCompatResources.getDrawable(context, R.drawable.gfx_receip_icon)
                    description = context.getString(R.string.order_need_to_know_third_page_description)
                }
                else -> {
                    image = null
                    description = ""
                }
            }
            // Inflated without attaching, so the page is added to the container exactly once
            // below.
            val item = LayoutInflater.from(context).inflate(R.layout.order_whats_next_page, container, false) as ViewGroup
            val imageView = item.findViewById<ImageView>(R.id.image)
            val descriptionView = item.findViewById<TextView>(R.id.description)

            // The page layout must contain the image and description views, or these non-null
            // assertions throw.
            imageView!!.setImageDrawable(image)
            descriptionView!!.text = description

            // A PagerAdapter has to add the page to the container itself inside instantiateItem.
            container.addView(item)
            return item
        }

        override fun getCount(): Int {
            // Manufacturer orders get two pages and all others get three, matching the positions
            // handled in instantiateItem.
            return if (isManufacturer) 2 else 3
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // This works because instantiateItem returns the page view itself as the key object.
            return view == `object`
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            // Removes the page view that instantiateItem added, once the pager drops that
            // position.
            collection.removeView(view as View)
        }
    }
}
