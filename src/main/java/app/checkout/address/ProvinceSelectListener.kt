/*
 * Receives the province list item that a user taps in the adapter.
 */
package app.checkout.address

interface ProvinceSelectListener {
    fun onProvinceSelected(item: ProvinceListItem)
}
