/*
 * Listens for app bar offset changes and forwards only changed offsets to the remover, flagging
 * whether the bar is fully expanded.
 */
package app.discover2

import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(callback: AppBarListenerRemover) :
    AppBarLayout.OnOffsetChangedListener {
    private val callback: (AppBarLayout.OnOffsetChangedListener, Boolean) -> Unit = callback
    /**
     * Starting at -1 lets a first report of 0 (fully expanded) pass the change check.
     */
    private var lastVerticalOffset = -1
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (lastVerticalOffset != verticalOffset) {
            lastVerticalOffset = verticalOffset
            // Passing itself lets the callback unregister this listener.
            callback.invoke(this, verticalOffset == 0)
        }
    }
}
