/*
 * Retry action that resets the given search fragment's search.
 */
package app.discover2

class ReloadAction(private val fragment: SearchFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.resetSearch()
    }
}
