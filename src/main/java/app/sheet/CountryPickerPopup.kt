/*
 * Shows a focusable popup that lists country display names and reports the chosen Country through
 * an optional listener. The rows are built in the same order as countries, so
 * CountryItemClickListener can map a row position straight back to an entry. show() resolves the
 * hosting Activity from the content view's context and centres the popup over that window.
 */
package app.sheet

import android.app.Activity
import android.content.Context
import android.view.Gravity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

class CountryPickerPopup(context: Context?, val countries: ArrayList<Country>, val listener: OnCountrySelectedListener?): PopupWindow(context) {

    interface OnCountrySelectedListener {
        fun onCountrySelected(country: Country?)
    }

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.country_popup, null)
        setContentView(contentView)
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        width = FrameLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20f
        isFocusable = true

        // A row's position equals its country's index in countries, and the click listener depends
        // on that.
        val countryStrings = ArrayList<String>()
        for (country in countries) {
            countryStrings.add(country.displayName)
        }
        val adapter = ArrayAdapter<String>(context!!, R.layout.country_list_item, countryStrings)
        contentView.findViewById<ListView>(R.id.countryList)!!.adapter = adapter

        // The listener gets this popup so it can read countries and listener and dismiss the popup
        // after a pick.
        contentView.findViewById<ListView>(R.id.countryList)!!.onItemClickListener = CountryItemClickListener(this)
    }

    /** Shows the list in the middle of the screen it was made for. */
    fun show() {
        // The content view's context is resolved to its Activity, whose decor view then serves as
        // the anchor for showAtLocation.
        val activity = FragmentComponentManager.findActivity(contentView.context) as Activity
        showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }
}
