/*
 * A location picker card that shows the chosen location name, a matching icon and the search
 * distance, and runs onChangeLocation when tapped. Setup happens only when XML attributes are
 * given: it inflates the layout, styles the card and observes two per-user preferences whose
 * changes flow into updateLocationLabel and updateDistance. The view is its own lifecycle owner,
 * moved to RESUMED on attach and back to CREATED on detach, so the observers deliver only while it
 * is attached. loadSettings pushes stored values through the same two update methods directly.
 */
package com.app.tgtg.customview

import app.settings.AppSettings as AppSettings2
import app.ui.util.PriceFormatter
import units.milesToKm
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.app.tgtg.R
import app.databinding.CardItemBinding
import app.ui.util.LongPreferenceLiveData
import app.ui.util.StringPreferenceLiveData
import app.order.db.UserDataManager
import app.ui.extensions.ViewExtensions
import androidx.core.content.ContextCompat

class DiscoverLocationView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0), LifecycleOwner {
    /**
     * The registry starts in INITIALIZED, and the attach and detach overrides drive it from there.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * This stays null when no attributes were passed, and then every update method does nothing.
     */
    var binding: CardItemBinding? = null

    var onChangeLocation: (() -> Unit)? = null

    /** What a click on the card runs: the location change. */
    val onDiscoverClick: (() -> Unit)?
        get() = onChangeLocation

    companion object {
        /**
         * Keys are computed on each read, so they use the user id current at that moment.
         */
        val yourLocationKey: String get() = "${UserDataManager.getUserData().userId}_yourlocation"
        /**
         * The radius is held as the raw bits of a Double stored in a long preference.
         */
        val customRadiusKey: String get() = "${UserDataManager.getUserData().userId}_customSelectedRadiusLong"
    }

    // card styles selectable through the first styleable attribute
    private enum class CardItemStyle { ADDRESS_SHEET, CARD }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.DiscoverLocationView,
                0,
                0
            )

            // The first styleable value picks the enum by index: 0, which is also the default when
            // unset, is ADDRESS_SHEET and 1 is CARD; any other value is out of range.
            val kind = CardItemStyle.values()[a.getInt(0, 0)]
            // The typed array is released once read, as TypedArray requires.
            a.recycle()

            // UI settings
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.discover_location_view, this, false)
            addView(view)

            // binds the data yo the ui

            binding = CardItemBinding.bind(view)
            // The address sheet style flattens the card, with no elevation animation, no elevation
            // and a transparent background.
            if (kind == CardItemStyle.ADDRESS_SHEET){
                binding?.discoverLocationPicker?.apply {
                    this.stateListAnimator = null
                    cardElevation = 0.0f
                    setCardBackgroundColor(Color.TRANSPARENT)
                }
            }


            binding?.discoverLocationPicker?.apply {
                setOnClickListener {
                    onChangeLocation?.invoke()
                }
            }
            // load data if any
            StringPreferenceLiveData(
                AppSettings2.usersettings,
                yourLocationKey,
                resources.getString(R.string.location_picker_your_location)
            ).observe(this) {
                // if a city is found change location label
                updateLocationLabel(it)
            }

            // The default 0.0.toBits() is 0L, which decodes back to 0.0 and so shows the default
            // distance.
            LongPreferenceLiveData(
                AppSettings2.usersettings,
                customRadiusKey,
                0.0.toBits()
            ).observe(this) {
                updateDistance(Double.fromBits(it))
            }
        }
    }

    /**
     * Reads the same location key under AppSettings2.currentUserId.
     */
    fun loadSettings(){

        // An empty default gives the generic label in updateLocationLabel.
        val yourCity = AppSettings2.usersettings.getString("${AppSettings2.currentUserId}_yourlocation", "")!!
        updateLocationLabel(yourCity)

        updateDistance(AppSettings2.getDistance())
    }

    fun updateDistance(distance:Double) {
        // update the tavel distannce
        binding?.titleText?.apply {
            this.visibility = View.VISIBLE
            val rawTxt = this.context.getString(R.string.location_picker_distance_toolbar)
            // Zero means no radius chosen, so a default is shown: 5 miles (in km)
            // in imperial units, otherwise 10.0.
            val d = if (distance == 0.0){
                PriceFormatter.formatDistance(if (PriceFormatter.usesImperialUnits()) 5.0.milesToKm() else 10.0)
            }else {
                PriceFormatter.formatDistance(distance)
            }

            // The formatted distance fills the placeholder of the distance string.
            this.text = String.format(rawTxt, d)
        }
    }

    fun updateLocationLabel(cityName: String){
        binding?.let {
            // The stored location name string selects the case, and any other value leaves the
            // card unchanged.
            when(AppSettings2.getLocationName()){
                "Your location" -> {
                    // user location
                    it.discoverLocationPicker.visibility = View.VISIBLE
                    // An empty city falls back to the generic your-location text.
                    it.subtitleText.text = if (cityName.isEmpty()) resources.getString(R.string.location_picker_your_location) else cityName
                    setLocationIcon(R.drawable.system_icon_gps_arrow)
                }

                "Selected location" -> {
                    it.discoverLocationPicker.visibility = View.VISIBLE
                    // update the location on the card
                    it.subtitleText.text = if (cityName.isEmpty()) resources.getString(R.string.location_picker_chosen_location) else cityName
                    setLocationIcon(R.drawable.system_icon_map_marker)
                }
                "No selected location" -> {
                    it.discoverLocationPicker.visibility = View.GONE
                    AppSettings2.setLocationName(null)
                }
            }
        }
    }


    fun setLocationIcon(drawableRes:Int){
        binding?.imageView?.apply {
            // The drawable is set as the image view background, not as its image source.
            this.background = ContextCompat.getDrawable(this@DiscoverLocationView.context, drawableRes)
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // RESUMED makes the preference observers active, so they receive the current values on
        // attach.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Detaching moves the lifecycle back to CREATED, which pauses the observers until the next
     * attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

}
