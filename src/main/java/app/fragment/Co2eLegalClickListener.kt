/*
 * Routes a click on one of two rows of MoreStuffFragment to a screen, chosen by the index given at
 * construction. Index 0 opens DranoNiaActivity, and any other index opens LegalActivity for a
 * result. Both paths use the same slide-from-right transition.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity

class Co2eLegalClickListener(private val fragment: MoreStuffFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, DranoNiaActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            else -> {
                val activity = fragment.requireActivity()
                // The launch is made from the activity, not the fragment, so the result with
                // request code 2 reaches the activity's onActivityResult.
                activity.startActivityForResult(Intent(activity, LegalActivity::class.java), 2)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
        }
    }
}
