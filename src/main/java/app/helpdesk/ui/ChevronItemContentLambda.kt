/*
 * Holds a row's category, title resource, click action and flags, and renders HelpCenterRow with
 * bit 1 set in those flags, ignoring its own Int argument.
 */
package app.helpdesk.ui

import m0.h_2

class ChevronItemContentLambda(
    private val category: Int,
    private val titleRes: Int,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, unused: Int) {
        HelpCenterRow(category, titleRes, onClick, composer, changedFlags or 1)
    }
}
