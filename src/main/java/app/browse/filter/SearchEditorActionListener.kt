/*
 * Handles the keyboard's Done action in the search field by passing the search view to its update
 * callback and then collapsing it. Any other editor action is ignored.
 */
package app.browse.filter

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.ConstraintBindingFive

internal class SearchEditorActionListener(private val binding: ConstraintBindingFive, private val searchView: SearchFilterView) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.inputField.text.toString()
            searchView.onUpdate(searchView)
            searchView.setExpanded(false)
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false
    }
}
