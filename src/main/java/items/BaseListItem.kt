/*
 * Forwards FastAdapter's layout and view-holder hooks to the abstract layout and createViewHolder
 * members.
 */
package items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * FastAdapter item of the voucher lists: rows name their layout, binding and view holder.
 */
abstract class BaseListItem : AbstractItem<BaseListItem, RecyclerView.ViewHolder>() {

    abstract val layout: Int

    abstract fun bind(holder: RecyclerView.ViewHolder, payloads: List<Any>)

    abstract fun createViewHolder(v: View): RecyclerView.ViewHolder

    override fun getLayoutRes(): Int = layout

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = createViewHolder(v)

    /**
     * The base binding runs first, then bind gets the same payloads; an empty list means a full
     * rebind.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        bind(holder, payloads)
    }
}
