/*
 * Callback that puts the given DiscoverFragment into search mode through setSearchActive(true).
 */
package app.discover2

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ShowFiltersAction(private val discoverFragment: DiscoverFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        discoverFragment.setSearchActive(true)
    }
}
