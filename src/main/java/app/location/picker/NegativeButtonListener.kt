/*
 * Click listener that dismisses the given AlertDialog; every action value ends in the same dismiss
 * call.
 */
package app.location.picker

import android.view.View
import androidx.appcompat.app.AlertDialog as b_2

class NegativeButtonListener(val dialog: b_2, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
