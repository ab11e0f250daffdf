package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * List row of the browse and search lists: a FastAdapter item whose rows name their layout, view holder
 * and binding in the list's own words.
 */
abstract class BaseItem : AbstractItem<BaseItem, RecyclerView.ViewHolder>() {

    abstract fun getLayoutResId(): Int

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    open fun bindViewHolder(holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}

    val selected: Boolean
        get() = isSelected

    override fun getLayoutRes(): Int = getLayoutResId()

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = createViewHolder(v)

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        bindViewHolder(holder, payloads)
    }
}
