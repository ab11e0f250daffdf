/*
 * Callback that opens the filters bottom sheet on the parent DiscoverFragment; the cast throws for
 * any other parent.
 */
package app.discover2

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DiscoverRefreshAction(private val searchFragment: SearchFragment) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        (searchFragment.parentFragment as DiscoverFragment).showFiltersBottomSheet()
    }
}
