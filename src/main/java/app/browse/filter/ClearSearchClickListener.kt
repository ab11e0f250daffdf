/*
 * Click handler that empties the search input field and hides the binding's rootLayout.
 */
package app.browse.filter

import android.view.View
import app.databinding.ConstraintBindingFive

class ClearSearchClickListener(private val binding: ConstraintBindingFive) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.inputField.setText("")
        binding.rootLayout.visibility = View.GONE
    }
}
