/*
 * Shows the discover message bar on true and does nothing on false.
 */
package app.discover2

import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView

class MessageBarShowHandler(private val fragment: SearchFragment) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        // The bar is looked up in the activity that hosts the parent DiscoverFragment; if it is
        // missing, the safe call skips it.
        if (show) {
            (fragment.requireParentFragment() as DiscoverFragment).requireActivity()
                .findViewById<MessageBarView>(R.id.discoverMessageBar)?.show()
        }
    }
}
