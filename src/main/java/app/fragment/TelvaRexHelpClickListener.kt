/*
 * Opens one of two screens from MoreStuffFragment, chosen by the index given at construction.
 * Index 0 starts TelvaRexActivity, and any other index starts HelpCenterActivity. Neither path
 * asks for a result, and both use the same slide-from-right transition.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexActivity

class TelvaRexHelpClickListener(private val fragment: MoreStuffFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, TelvaRexActivity::class.java))
                // overridePendingTransition must follow startActivity for the animation to apply
                // to this launch.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            else -> {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }
}
