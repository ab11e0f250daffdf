package items

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * FastAdapter item of the saved card lists: rows name their layout, binding and view holder.
 */
abstract class AbstractItem : com.mikepenz.fastadapter.items.AbstractItem<AbstractItem, RecyclerView.ViewHolder>() {

    abstract fun getLayout(): Int

    abstract fun bind(holder: RecyclerView.ViewHolder, payloads: List<Any?>)

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    override fun getLayoutRes(): Int = getLayout()

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = createViewHolder(v)

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        bind(holder, payloads)
    }
}
