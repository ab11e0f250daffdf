/*
 * Launches the main activity at its discover destination with clearTask set, using the activity
 * that hosts the checkout fragment.
 */
package app.bottomsheet

import app.ui.util.MainActivityLauncher

class OpenDiscoverActionB(private val fragment: EmbeddedCheckoutDialogFragment) : () -> Unit {
    override fun invoke() {
        MainActivityLauncher(fragment.requireActivity()).apply {
            destination = MainActivityLauncher.Destination.DISCOVER
            clearTask = true
        }.launch()
    }
}
