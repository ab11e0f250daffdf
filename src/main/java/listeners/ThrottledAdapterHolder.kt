package listeners

import android.os.SystemClock
import android.view.View

/**
 * Adapter click hook that ignores clicks within one second of the last accepted click.
 */
class ThrottledAdapterHolder<Item : gl.j_2<*, *>>(
    private val action: ((View, gl.c_2<Item>, Item, Int) -> Unit)?
) : ClickThrottle(), kl.f_2<Item> {

    override fun a(view: View, adapter: gl.c_2<Item>, item: Item, position: Int) {
        // Throttle: prevent clicks occurring too quickly (1 second)
        val now = SystemClock.elapsedRealtime()
        val shouldProcess = if (now - lastClickTime < 1000) {
            false
        } else {
            // Rejected clicks leave the timestamp untouched, so the window counts from the last
            // handled click.
            lastClickTime = SystemClock.elapsedRealtime()
            true
        }

        if (shouldProcess) {
            action?.invoke(view, adapter, item, position)
        }
    }
}
