/*
 * Shows the search container while the input holds any text and hides it once it is empty. Only
 * afterTextChanged acts; the other two callbacks do nothing.
 */
package app.sheet

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.SearchInputBinding

class SearchTextWatcher(private val binding: SearchInputBinding) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // A null Editable leaves the visibility unchanged.
        editable?.let {
            binding.searchContainer.visibility = if (it.length > 0) View.VISIBLE else View.GONE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
