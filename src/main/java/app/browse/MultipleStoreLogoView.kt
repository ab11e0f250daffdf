/*
 * Inflates a layout into this LinearLayout and loads logoUrl into its logo ImageView;
 * requireViewById throws if that id is missing.
 */
package app.browse

import android.app.Activity
import android.widget.LinearLayout
import com.app.tgtg.R
import app.ui.util.ViewUtils.loadImage
import android.widget.ImageView

class MultipleStoreLogoView(
    activity: Activity,
    logoUrl: String?
) : LinearLayout(activity, null, 0) {

    init {
        inflate(activity, R.layout.multiple_store_logo_view_exp, this)

        loadImage(logoUrl, requireViewById<ImageView>(R.id.logo))
    }
}
