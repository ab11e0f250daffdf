/*
 * Receives each popup that MainEventQueue decides to display.
 */
package app.postpurchase

interface PopupCallback {

    fun showPopup(popup: PostPurchaseStep)
}
