package com.app.tgtg.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Search field with a filter button, shown above the discover and browse lists.
 */
class SearchAndFilterView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var onFilterListener: (() -> Unit)? = null

    /**
     * Called with the query each time the search text changes.
     */
    var onSearchTextChanged: ((String) -> Unit)? = null

    val searchInput = EditText(context)

    /**
     * The filter button; activated while filters are applied.
     */
    val filterBox = ImageView(context)

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        searchInput.setSingleLine()
        row.addView(searchInput, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        filterBox.setImageResource(android.R.drawable.ic_menu_sort_by_size)
        row.addView(filterBox, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        filterBox.setOnClickListener { onFilterListener?.invoke() }
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (searchInput.hasFocus()) {
                    onSearchTextChanged?.invoke(s?.toString().orEmpty())
                }
            }
        })
    }

    /**
     * Shows or hides the search field; hiding clears the query.
     */
    fun showSearch(show: Boolean, animate: Boolean) {
        if (!show) {
            searchInput.setText("")
            searchInput.clearFocus()
        }
        searchInput.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Expanded, the search field shows and takes the focus; collapsed, it loses the focus.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean = true) {
        if (expanded) {
            searchInput.visibility = VISIBLE
            searchInput.requestFocus()
        } else {
            searchInput.clearFocus()
        }
    }

    fun setFiltersActive(active: Boolean) {
        filterBox.isActivated = active
    }

    companion object {
        /**
         * The search field's keyboard action: search or done closes the keyboard and leaves the
         * field, so the list under it gets the whole screen.
         */
        fun handleEditorAction(view: SearchAndFilterView, actionId: Int) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.searchInput.windowToken, 0)
                view.searchInput.clearFocus()
            }
        }
    }
}
