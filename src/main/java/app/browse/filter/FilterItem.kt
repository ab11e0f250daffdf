/*
 * Sealed family of filter list entries, each pairing a fixed integer type code from 0 to 4 with a
 * click listener. Header and labeled-action items carry a nullable label, while LabeledItem
 * requires one.
 */
package app.browse.filter

import android.view.View

sealed class FilterItem(val type: Int, val listener: (View) -> Unit) {

    class HeaderItem(val label: String?, listener: (View) -> Unit) : FilterItem(2, listener)

    class LabeledItem(val label: String, listener: (View) -> Unit) : FilterItem(3, listener)

    class LabeledActionItem(val label: String?, listener: (View) -> Unit) : FilterItem(4, listener)

    class ToggleItem(listener: (View) -> Unit) : FilterItem(1, listener)

    class ActionItem(listener: (View) -> Unit) : FilterItem(0, listener)
}
