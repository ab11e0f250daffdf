package com.app.tgtg.listeners

/**
 * A screen that shows a short message bar when a list it hosts has refreshed.
 */
interface ShowMessageListener {
    fun showMessage()
}
