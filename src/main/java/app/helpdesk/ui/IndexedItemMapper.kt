/*
 * Maps a list index to whatever the selector returns for the topic at that index.
 */
package app.helpdesk.ui

import app.helpdesk.HelpCenterTopic

class IndexedItemMapper(
    private val items: List<HelpCenterTopic>,
    itemMapper: NullItemSelector
) : (Int) -> Any? {
    private val itemMapper: (Any?) -> Any? = itemMapper

    override fun invoke(index: Int): Any? = itemMapper(items[index])
}
