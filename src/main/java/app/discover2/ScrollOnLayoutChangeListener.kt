/*
 * One-shot layout listener: on the next layout change it unregisters itself and scrolls the view
 * horizontally by dx.
 */
package app.discover2

import android.view.View

class ScrollOnLayoutChangeListener(private val dx: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means the scroll runs on only one layout pass.
        view.removeOnLayoutChangeListener(this)
        view.scrollBy(dx, 0)
    }
}
