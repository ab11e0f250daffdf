/*
 * Array adapter that shows country names in a list and highlights the row whose ISO code matches
 * selectedIso.
 */
package app.editdata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.databinding.CountryBinding
import listeners.SafeClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import androidx.core.widget.TextViewCompat as TextAppearanceUtils

/**
 * Clicking a row stores that row's ISO code in selectedIso and hands it to onCountrySelected.
 */
class CountryAdapter(
    context: Context,
    val countries: ArrayList<Country>,
    var selectedIso: String,
    val onCountrySelected: (String) -> Unit,
) : ArrayAdapter<Country>(context, NO_SELECTION, countries) {
    companion object {
        /**
         * Passed to ArrayAdapter as its layout resource id; getView inflates item_country itself.
         */
        const val NO_SELECTION = 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row view when given one, otherwise inflates a fresh row.
        val binder = convertView?.let { CountryBinding.bind(convertView) } ?: let {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            CountryBinding.bind(
                inflater.inflate(R.layout.item_country, parent, false)
            )
        }

        val item = countries[position]
        binder.root.setOnClickListener(SafeClickListener {
            // A null ISO is stored as "", which matches no country.
            selectedIso = countries[position].iso ?: ""
            onCountrySelected(selectedIso)
        })

        binder.tvCountry.text = item.displayName

        // Only the selected country gets the bold green style.
        TextAppearanceUtils.setTextAppearance(
            binder.tvCountry, if (item.iso == selectedIso)
                R.style.Body1_Bold_Green
            else R.style.Body1_Black
        )

        return binder.root
    }
}
