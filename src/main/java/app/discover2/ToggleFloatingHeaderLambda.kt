/*
 * Mirrors a loading flag onto the loading view, and null is ignored.
 */
package app.discover2

import androidx.core.view.isVisible
import kotlin.jvm.functions.Function1

internal class ToggleFloatingHeaderLambda(private val fragment: DiscoverFragment) :
    Function1<Boolean?, Unit> {
    override fun invoke(enabled: Boolean?) {
        enabled?.let {
            if (it) {
                fragment.binding!!.loadingView.isVisible = true
            } else {
                fragment.binding!!.loadingView.isVisible = false
                // When loading ends, the saved layout state is restored so the list returns to its
                // earlier scroll position. A missing layout manager skips this.
                fragment.binding!!.recyclerView.layoutManager?.onRestoreInstanceState(fragment.savedLayoutState)
            }
        }
    }
}
