/*
 * Click handler that empties the search input and hides the search container beneath it.
 */
package app.sheet

import android.view.View
import com.app.tgtg.customview.SearchAndFilterView
import app.databinding.SearchInputBinding

class ClearSearchAction(
    private val searchView: SearchAndFilterView,
    private val binding: SearchInputBinding
) : (View) -> Unit {
    override fun invoke(v: View) {
        binding.searchInput.setText("")
        binding.searchContainer.visibility = View.GONE
    }
}
