/*
 * Callback that resets the search state of the given SearchFragment when invoked.
 */
package app.discover2

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ResetSearchAction(private val searchFragment: SearchFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        searchFragment.resetSearch()
    }
}
