/*
 * Wraps the fragment's reload as a function with no arguments.
 */
package app.manufacturer.ui

class ReloadAction(private val fragment: ManufacturerFragment) : () -> Unit {
    override fun invoke() = fragment.reload()
}
