/*
 * Store page row that shows a store's street address and a directions button. Each bind records
 * the store, writes the address and installs a click listener. When tapped, that listener asks the
 * hosting activity to open directions to the store's coordinates.
 */
package app.storeview.info

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setClickListener
import app.util.openDirections
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation

internal class StoreAddressView(context: StoreViewActivity) : StoreItem(context) {

    /**
     * Views are cached by ID, so repeated binds of a recycled row avoid searching the hierarchy
     * again.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        inflate(context, R.layout.store_view_address, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindStore(store: StoreInformation) {
        setStore(store)

        findCachedView<TextView>(R.id.tvAddress)!!.text = store.storeLocation.address.streetAddress

        // The listener holds this store object, so directions always use the store from the latest
        // bind.
        findCachedView<View>(R.id.directionsBtn)!!.setClickListener(DirectionsClickListener(store, this))
    }

    private class DirectionsClickListener(private val store: StoreInformation,
                                          private val address: StoreAddressView) : (View) -> Unit {
        override fun invoke(p1: View) {
            val storeLoc = store.storeLocation
            val name = storeLoc.address.streetAddress
            val latLngInfo = storeLoc.latLngInfo
            // Directions open only when both the street address and the coordinates are present;
            // otherwise the tap does nothing.
            if (name != null && latLngInfo != null) {
                val context = (address.context as Activity)
                context.openDirections(name, latLngInfo.latitude, latLngInfo.longitude)
            }
        }
    }

    /**
     * The cast is unchecked, so a type argument that does not match the view's real class only
     * fails where the result is used.
     */
    private fun <T : View> findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById(id)
        } as T?
    }
}
