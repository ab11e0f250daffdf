package app.ui.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R

/**
 * The store cards' views by id, looked up in the card's layout.
 */
val View.dynamicPricingImageView: ImageView get() = requireViewById(R.id.dynamicPricingImageView)

val View.logo: ImageView get() = requireViewById(R.id.logo)

val View.storeName: TextView get() = requireViewById(R.id.storeName)

val View.itemInfo: TextView get() = requireViewById(R.id.itemInfo)

val View.stockIcon: TextView get() = requireViewById(R.id.stockIcon)

val View.itemName: TextView get() = requireViewById(R.id.itemName)
