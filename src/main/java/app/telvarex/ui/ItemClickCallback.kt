/*
 * Row events from the adapter: onItemClick for the arrow icon and onHelpClick for the help icon.
 */
package app.telvarex.ui

interface ItemClickCallback {

    fun onItemClick(position: Int)

    fun onHelpClick(position: Int)

}
