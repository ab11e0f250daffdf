/*
 * After every edit, shows the binding's rootLayout while the text is non-empty and hides it once
 * the text becomes empty. The two earlier TextWatcher callbacks do nothing.
 */
package app.browse.filter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.ConstraintBindingFive

class SearchTextWatcher(private val binding: ConstraintBindingFive) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed during text changes
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves the visibility unchanged.
        s?.let {
            if (it.isNotEmpty()) {
                binding.rootLayout.visibility = View.VISIBLE
            } else {
                binding.rootLayout.visibility = View.GONE
            }
        }
    }
}
