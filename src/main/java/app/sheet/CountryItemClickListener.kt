/*
 * Looks up the tapped row's position in the popup's country list, reports that country to the
 * optional listener, then dismisses the popup.
 */
package app.sheet

import android.view.View
import android.widget.AdapterView

class CountryItemClickListener(private val owner: CountryPickerPopup): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        owner.listener?.onCountrySelected(owner.countries[position])
        owner.dismiss()
    }
}
