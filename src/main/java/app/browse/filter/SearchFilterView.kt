/*
 * Collapsible search chip for the browse filter bar. Construction inflates and binds the layout,
 * fills the input from the filter state, and wires three helpers: a clear button, a Done-key
 * listener that reports the update and collapses, and a text watcher that keeps the clear
 * control's visibility in step with the text. Focus drives setExpanded, which widens the field,
 * shows the close control and forces the keyboard open, or shrinks it back to a fixed narrow
 * width.
 */
package app.browse.filter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.browse.ItemViewGroup
import app.databinding.ConstraintBindingFive
import app.model.FilterState
import app.ui.util.dpToPx
import app.ui.extensions.setClickListener
import androidx.viewbinding.ViewBindings.findChildViewById
import com.app.tgtg.R

internal class SearchFilterView(
    context: Context,
    val onUpdate: (SearchFilterView) -> Unit,
    val searchFilter: FilterState
) : ItemViewGroup(context, null, 0, 2) {

    /**
     * Only setExpanded changes this, so it always matches the last expand or collapse request.
     */
    var expanded = false
        private set
    private val binding: ConstraintBindingFive

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.browse_search_filter_item, this, false)
        addView(view)
        val clearSearchButton = findChildViewById(view, R.id.clearSearchButton) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clearSearchButton))
        val closeIcon = findChildViewById(view, R.id.closeIcon) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.closeIcon))
        val content = findChildViewById(view, R.id.content) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val root = view as ConstraintLayout
        val searchField = findChildViewById(view, R.id.searchText) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.searchText))
        // The start icon and the white background must exist in the layout but are not kept in the binding
        findChildViewById(view, R.id.startIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.startIcon))
        findChildViewById(view, R.id.whiteBg) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.whiteBg))
        binding = ConstraintBindingFive(clearSearchButton, closeIcon, content, root, searchField)

        // The clear control both empties the input and hides itself.
        binding.rootLayout.setClickListener(ClearSearchClickListener(binding))

        // Focus is cleared before the focus listener is attached, so this call cannot expand the
        // view during setup.
        binding.inputField.clearFocus()
        // Gaining focus expands the chip and losing focus collapses it.
        binding.inputField.setOnFocusChangeListener { _, hasFocus ->
            setExpanded(hasFocus)
        }
        binding.inputField.setText(searchFilter.searchText)
        // This mirrors the watcher's rule for the initial text, because the watcher is attached
        // only after setText and so never sees it.
        binding.rootLayout.visibility = if (searchText.isNotEmpty()) VISIBLE else GONE

        binding.inputField.setOnEditorActionListener(SearchEditorActionListener(binding, this))

        binding.inputField.addTextChangedListener(SearchTextWatcher(binding))
    }

    val searchText: String
        get() = binding.inputField.text.toString()

    /**
     * Expanding first resets the input to searchFilter.searchText, which replaces any text typed
     * since the filter state was last updated and also triggers the text watcher.
     */
    fun setExpanded(isExpanded: Boolean) {
        expanded = isExpanded
        with(binding) {
            if (expanded) {
                contentLayout.visibility = VISIBLE
                closeButton.visibility = VISIBLE
                inputField.setText(searchFilter.searchText)
                // The width is the system display width minus 60.dpToPx(). For example, if that
                // offset is 180 pixels on a 1080-pixel screen, the footer gets 900.
                // Resources.getSystem() gives the whole display's metrics, not the window's.
                val width = Resources.getSystem().displayMetrics.run { widthPixels - 60.dpToPx() }
                // New LayoutParams keep only the old height, so any margins or weight on
                // footerLayout are dropped at each resize.
                footerLayout.layoutParams = LinearLayout.LayoutParams(width, footerLayout.layoutParams.height)
                inputField.isFocusableInTouchMode = true
                inputField.isFocusable = true
                inputField.requestFocus()

                // The nullable cast lets a missing input service skip the keyboard call instead of
                // crashing.
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            } else {
                contentLayout.visibility = GONE
                closeButton.visibility = GONE
                // Collapsing only hides controls and narrows the footer to 48.dpToPx(); it neither
                // clears the text nor drops focus.
                footerLayout.layoutParams = LinearLayout.LayoutParams(48.dpToPx(), footerLayout.layoutParams.height)
            }
        }
    }

    companion object {
        /**
         * Has the same value as the platform's View.VISIBLE, which is 0.
         */
        private const val VISIBLE = 0x00000000
    }
}
