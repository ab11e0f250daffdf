/*
 * A task posted to the search bottom view that makes that view visible only when isError is true.
 */
package app.discover2

import android.view.View

class BottomViewShowTask(val fragment: DiscoverFragment, val isError: Boolean) :
    Runnable {
    override fun run() {
        if (isError) {
            fragment.binding?.searchBottomView?.visibility = View.VISIBLE
        }
    }
}
