/*
 * On a true error flag, finds the discover message bar in the activity's views and shows it.
 * False, null, or a missing view do nothing.
 */
package app.discover2

import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView
import kotlin.jvm.functions.Function1

internal class ShowMessageBarLambda(private val fragment: DiscoverFragment) :
    Function1<Boolean?, Unit> {
    override fun invoke(error: Boolean?) {
        if (error == true) {
            val messageBarView =
                fragment.requireActivity().findViewById<MessageBarView>(R.id.discoverMessageBar)
            messageBarView?.show()
        }
    }
}
