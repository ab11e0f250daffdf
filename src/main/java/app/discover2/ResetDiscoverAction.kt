/*
 * Callback that expands the app bar with animation and then opens the filters bottom sheet on the
 * given DiscoverFragment.
 */
package app.discover2

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ResetDiscoverAction(private val discoverFragment: DiscoverFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        discoverFragment.binding!!.appBar.setExpanded(true, true)
        discoverFragment.showFiltersBottomSheet()
    }
}
