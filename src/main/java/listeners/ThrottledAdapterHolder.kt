/*
 * FastAdapter item click listener using the same one-second throttle as SafeClickListener.
 * Accepted clicks go to the optional action with the view, adapter, item and position.
 */
package listeners

import android.os.SystemClock
import android.view.View
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.listeners.OnClickListener

class ThrottledAdapterHolder<Item : IItem<*, *>>(
    private val action: ((View, IAdapter<Item>, Item, Int) -> Unit)?
) : ClickThrottle(), OnClickListener<Item> {

    override fun onClick(view: View?, adapter: IAdapter<Item>, item: Item, position: Int): Boolean {
        // Throttle: prevent clicks occurring too quickly (1 second)
        val now = SystemClock.elapsedRealtime()
        val shouldProcess = if (now - lastClickTime < 1000) {
            false
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            true
        }

        if (shouldProcess) {
            action?.invoke(view!!, adapter, item, position)
        }
        // Returns true only for accepted clicks, even when action is null, and false for a dropped
        // click.
        return shouldProcess
    }
}
