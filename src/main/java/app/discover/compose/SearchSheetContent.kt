/*
 * Exposes a no-argument composable that hands the label resource and the onSearch callback to
 * LabeledButton.
 */
package app.discover.compose

import androidx.compose.runtime.Composable

class SearchSheetContent(private val labelRes: Int, changed: Int, private val onSearch: () -> Unit) {
    val content: @Composable () -> Unit = {
        LabeledButton(labelRes, onSearch)
    }
}
