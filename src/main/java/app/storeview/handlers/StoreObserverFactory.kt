/*
 * Rebuilds the store screen for each non-null store value, and a null value changes nothing. It
 * dismisses any popup and builds an ordered module list: address, then the items module, then the
 * map controller, then contact. It saves that list on activity.modules and copies it into a new
 * ModuleAdapter on the item list. After that it fills the logo, name, branch and distance header
 * views.
 */
package app.storeview.handlers

import android.view.View
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import app.ui.util.PriceFormatter
import app.ui.util.ViewUtils.loadImage
import app.storeview.info.StoreAddressView
import app.storeview.info.StoreContactView
import app.storeview.info.StoreItem
import app.storeview.info.StoreItemsModule
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

/**
 * Observer that binds store data changes to the store view
 */
class StoreObserverFactory(
    private val activity: StoreViewActivity
) : (StoreInformation?) -> Unit {
    
    override fun invoke(store: StoreInformation?) {
        store?.let { store ->
            activity.attachHelper?.dismissPopup()
            // This resets the same map flag that BackClickHandler clears, because the module list
            // and adapter are rebuilt below.
            activity.mapInitialized = false
            
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            
            val items = ArrayList<StoreItem>()
            items.add(StoreAddressView(activity))
            
            if (!store.items.isNullOrEmpty()) {
                // Each item gets a back-reference to this store before the list goes to
                // StoreItemsModule.
                store.items!!.forEach { item ->
                    item.store = store
                }
                
                // Either value is null when the saved state does not hold that key. Both are
                // passed on as they are.
                val displayType = activity.storeViewModel.savedStateHandle.get<String>("displayType")
                val fillerType = activity.storeViewModel.savedStateHandle.get<String>("fillerType")
                
                items.add(
                    StoreItemsModule(
                        activity = activity,
                        itemList = store.items!!,
                        displayType = displayType,
                        fillerType = fillerType
                    )
                )
            }
            
            // The map module is added only when a controller exists. For example, a store with no
            // items and no controller yields two modules: address and contact.
            activity.mapController?.let { items.add(it) }
            items.add(StoreContactView(activity))
            activity.modules = items
            
            activity.adapter = ModuleAdapter(store).apply {
                // Clearing first makes the adapter hold exactly activity.modules in the same
                // order.
                modules.clear()
                modules.addAll(activity.modules)
            }
            
            activity.binding.itemList.layoutManager = linearLayoutManager
            activity.binding.itemList.adapter = activity.adapter
            
            loadImage(store.logoPicture.currentUrl, activity.binding.ivStoreLogo)
            activity.binding.leftText.text = store.storeNameAndBranch
            activity.binding.rightText.text = store.storeName
            
            // The title is hidden when branch is null or empty.
            if (store.branch.isNullOrEmpty()) {
                activity.binding.titleText.visibility = View.GONE
            } else {
                activity.binding.titleText.text = store.branch
                activity.binding.titleText.visibility = View.VISIBLE
            }
            
            val formattedDistance = PriceFormatter.formatDistance(store.distance)
            activity.binding.distance.text = formattedDistance
            // The title text is set to branch again here, and the visibility chosen above is kept.
            activity.binding.titleText.text = store.branch
        }
    }
}
