/*
 * Sets the host's emptyView text; throws when its binding is null.
 */
package app.manufacturer.ui

import kotlin.Unit

internal class TextSetter(
    private val host: ManufacturerFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        host.binding!!.emptyView.text = text
    }
}
