/*
 * Lets a listener tell its host activity that allergen info was requested.
 */
package app.itemview.ui

interface ItemViewCallback {
    fun onAllergensRequested()
}
