package app.storeview.handlers

import androidx.recyclerview.widget.RecyclerView
import app.storeview.info.StoreItem
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * The store page's list: each module is its own view and row, bound to the store.
 */
class ModuleAdapter(private val store: StoreInformation) : RecyclerView.Adapter<ModuleAdapter.ModuleHolder>() {

    val modules: ArrayList<StoreItem> = ArrayList()

    class ModuleHolder(val module: StoreItem) : RecyclerView.ViewHolder(module)

    override fun getItemCount(): Int = modules.size

    // Every module is a single view instance, so each row has a view type of its own.
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): ModuleHolder =
        ModuleHolder(modules[viewType])

    override fun onBindViewHolder(holder: ModuleHolder, position: Int) {
        holder.module.bindStore(store)
    }
}
