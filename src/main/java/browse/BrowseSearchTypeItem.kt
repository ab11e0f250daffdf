/*
 * Declares a browse-list row with its own layout and view type id, whose holder keeps no views or
 * data to bind.
 */
package browse

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import adapter.BaseItem

class BrowseSearchTypeItem : BaseItem() {

    override fun getLayoutResId(): Int = R.layout.browse_search_type_item

    override fun getType(): Int
        = R.id.browse_search_type_item

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return SearchTypeHolder(view)
    }

    class SearchTypeHolder(view: View) : RecyclerView.ViewHolder(view)
}
