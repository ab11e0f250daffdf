/*
 * Ignores its Unit argument and asks the fragment to refresh discover content.
 */
package app.discover2

import kotlin.jvm.functions.Function1

internal class RefreshLambda(private val fragment: DiscoverFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        fragment.refreshDiscover()
    }
}
